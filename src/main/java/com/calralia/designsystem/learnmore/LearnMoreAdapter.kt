/*
 * Adapts a fixed list of learn-more items to RecyclerView rows, each showing the item's label.
 * Every holder created by the adapter receives its click callback. Binding a row sets a root click
 * listener that hands that row's item to the callback.
 */
package com.calralia.designsystem.learnmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.designsystem.databinding.ItemLearnMoreBinding
import learnmore.LearnMoreItem

class LearnMoreAdapter(
    private val learnMoreList: List<LearnMoreItem>,
    private val onItemClicked: ((learnMoreItem: LearnMoreItem?) -> Unit)?
) : RecyclerView.Adapter<LearnMoreAdapter.LearnMoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemLearnMoreBinding.inflate(layoutInflater, parent, false)
        return LearnMoreViewHolder(binding, onItemClicked)
    }

    override fun getItemCount() = learnMoreList.size

    override fun onBindViewHolder(holder: LearnMoreViewHolder, position: Int) {
        holder.bind(learnMoreList[position])
    }

    class LearnMoreViewHolder(
        private val binding: ItemLearnMoreBinding,
        private val onItemClicked: ((learnMoreItem: LearnMoreItem?) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Invokes the holder's callback with the item; with a null callback, clicks do nothing.
         */
        private fun handleClick(
            holder: LearnMoreViewHolder,
            item: LearnMoreItem?,
            view: View
        ) {
            holder.onItemClicked?.invoke(item)
        }

        /**
         * The listener is set again on every bind, so a recycled row reports its current item; a
         * null item shows a null label.
         */
        fun bind(item: LearnMoreItem?) {
            binding.run {
                root.setOnClickListener { view -> handleClick(this@LearnMoreViewHolder, item, view) }
                title.text = item?.label
            }
        }

        companion object {
            /**
             * Holders built here carry no click callback, unlike those from onCreateViewHolder.
             */
            fun from(parent: ViewGroup): LearnMoreViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemLearnMoreBinding.inflate(layoutInflater, parent, false)
                return LearnMoreViewHolder(binding)
            }
        }
    }
}
