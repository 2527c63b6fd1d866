package com.calralia.search.presentation

import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.search.databinding.ItemRecentlyListBinding
import app.callback.loadWidthImage

internal class RecentlyVisitedViewHolder(
    private val binding: ItemRecentlyListBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the listener on every bind because recycled views keep the listener of their previous
     * item.
     */
    fun bind(recentlyVisitedItem: RecentlyVisitedItem, onItemClick: ((RecentlyVisitedItem) -> Unit)?) {
        binding.root.setOnClickListener { onItemClick?.invoke(recentlyVisitedItem) }
        // A missing image passes null to loadWidthImage rather than skipping the call, so the flag view
        // is reset on reuse.
        binding.iconImage.loadWidthImage(recentlyVisitedItem.image?.url)
        binding.titleText.text = recentlyVisitedItem.title
    }
}
