/*
 * Feeds a RecyclerView with recently visited entries. Each row inflates its own item binding, and
 * binding passes the entry at that position, plus the optional click callback, to
 * RecentlyVisitedViewHolder.bind.
 */
package com.calralia.search.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.search.databinding.ItemRecentlyListBinding

/**
 * The list is kept by reference and is not copied. Changes the caller makes to it show only after
 * the caller notifies the adapter.
 */
internal class RecentlyVisitedAdapter(
    private val recentlyVisitedItems: ArrayList<RecentlyVisitedItem>,
    private val onItemClick: ((RecentlyVisitedItem) -> Unit)?
) : RecyclerView.Adapter<RecentlyVisitedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyVisitedViewHolder {
        val binding = ItemRecentlyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentlyVisitedViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return recentlyVisitedItems.size
    }

    override fun onBindViewHolder(holder: RecentlyVisitedViewHolder, position: Int) {
        val item = recentlyVisitedItems[position]
        holder.bind(item, onItemClick)
    }
}
