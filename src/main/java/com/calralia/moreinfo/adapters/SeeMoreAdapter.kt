/*
 * Shows a fixed list of SeeMoreItem rows in a RecyclerView, with one title per row. Tapping a row
 * sends that item's seeMoreItemType, not the item itself, to the optional callback. The adapter
 * builds each holder through SeeMoreViewHolder.from and binds it by position.
 */
package com.calralia.moreinfo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.moreinfo.SeeMoreItem
import com.calralia.moreinfo.databinding.ItemSeeMoreBinding

class SeeMoreAdapter(
    private val seeMoreItemList: List<SeeMoreItem>,
    private val onItemClick: ((Any) -> Unit)?
) : RecyclerView.Adapter<SeeMoreAdapter.SeeMoreViewHolder>() {

    class SeeMoreViewHolder(private val binding: ItemSeeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            seeMoreItem: SeeMoreItem,
            onItemClick: ((Any) -> Unit)?,
        ) {
            binding.textView.text = seeMoreItem.title
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows rather than the one it was first given.
            binding.root.setOnClickListener { onClick(onItemClick, seeMoreItem, it) }
        }

        companion object {
            private fun onClick(
                onItemClick: ((Any) -> Unit)?,
                seeMoreItem: SeeMoreItem,
                it: View?
            ) {
                // With a null callback a tap does nothing.
                onItemClick?.invoke(seeMoreItem.seeMoreItemType)
            }

            fun from(parent: ViewGroup): SeeMoreViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                // attachToRoot is false because the RecyclerView attaches item views itself.
                val binding = ItemSeeMoreBinding.inflate(layoutInflater, parent, false)
                return SeeMoreViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeeMoreViewHolder {
        return SeeMoreViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: SeeMoreViewHolder, position: Int) {
        holder.bind(seeMoreItemList[position], onItemClick)
    }

    override fun getItemCount() = seeMoreItemList.size

}
