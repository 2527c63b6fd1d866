/*
 * Shows a fixed list of SeeMoreItem rows in a RecyclerView, one inflated row per item, and passes
 * each row's redirection to the caller's click callback.
 */
package com.calralia.ui.profile.seemore.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemSeeMoreBinding
import seemore.SeeMoreItem

class SeeMoreAdapter(
    private val seeMoreItemList: List<SeeMoreItem>,
    private val onItemClick: ((SeeMoreRedirection?) -> Unit)?,
) :
    RecyclerView.Adapter<SeeMoreAdapter.SeeMoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeeMoreViewHolder {
        return SeeMoreViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return seeMoreItemList.size
    }

    override fun onBindViewHolder(holder: SeeMoreViewHolder, position: Int) {
        // The click listener is set again on every bind, so a recycled holder reports the
        // redirection of the item now at this position.
        holder.bind(seeMoreItemList[position], onItemClick)
    }

    class SeeMoreViewHolder(private val binding: ItemSeeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(seeMoreItem: SeeMoreItem, onItemClick: ((SeeMoreRedirection?) -> Unit)?) {
            with(binding) {
                title.text = seeMoreItem.title
                root.setOnClickListener {
                    // If no callback was given, taps do nothing; a null redirection is passed on
                    // unchanged.
                    onItemClick?.invoke(seeMoreItem.redirection)
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): SeeMoreViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row itself, while parent
                // still supplies the layout params.
                val binding = ItemSeeMoreBinding.inflate(inflater, parent, false)
                return SeeMoreViewHolder(binding)
            }
        }
    }
}
