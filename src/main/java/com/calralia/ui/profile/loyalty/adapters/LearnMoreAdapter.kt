/*
 * Lists LearnMore entries in a RecyclerView, showing each description and passing taps on a row to
 * the optional onItemClick callback. The list is fixed at construction. onCreateViewHolder
 * inflates each row and hands the callback to the holder, and onBindViewHolder passes the item at
 * that position to bind.
 */
package com.calralia.ui.profile.loyalty.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemLearnMoreBinding
import com.calralia.shared.model.LearnMore

class LearnMoreAdapter(
    private val learnMoreList: List<LearnMore>,
    private val onItemClick: ((LearnMore?) -> Unit)?,
) : RecyclerView.Adapter<LearnMoreAdapter.LearnMoreViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LearnMoreViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        val binding = ItemLearnMoreBinding.inflate(
            inflater,
            parent,
            false
        )
        return LearnMoreViewHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int {
        return learnMoreList.size
    }

    override fun onBindViewHolder(
        holder: LearnMoreViewHolder,
        position: Int,
    ) {
        holder.bind(learnMoreList[position])
    }

    class LearnMoreViewHolder(
        private val binding: ItemLearnMoreBinding,
        private val onClick: ((LearnMore?) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Holders built by this factory get no click callback, so taps on their rows do
             * nothing.
             */
            fun from(parent: ViewGroup): LearnMoreViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemLearnMoreBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                return LearnMoreViewHolder(binding)
            }
        }

        fun bind(learnMore: LearnMore?) {
            // The listener is set again on every bind so a recycled row reports its current item;
            // a null item also clears the description to null.
            binding.root.setOnClickListener { onClick?.invoke(learnMore) }
            binding.textDescription.text = learnMore?.description
        }
    }
}
