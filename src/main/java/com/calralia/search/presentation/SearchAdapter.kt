/*
 * Shows search results in a RecyclerView from a private copy of the given list. setItems replaces
 * the whole list in place and redraws every row, and each row is bound with its position so the
 * view holder can decide on the section header.
 */
package com.calralia.search.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.search.databinding.ItemSearchBinding

internal class SearchAdapter(
    searchItems: List<SearchItemState>,
    private val onItemClick: ((SearchItemState) -> Unit)?
) : RecyclerView.Adapter<SearchViewHolder>() {

    private val items: MutableList<SearchItemState> = searchItems.toMutableList()

    fun setItems(newItems: List<SearchItemState>) {
        // List equality compares elements with equals, so an equal list skips the clear and the
        // full redraw.
        if (newItems != this.items) {
            this.items.clear()
            this.items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(
            ItemSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = items[position]
        holder.bind(
            searchItemState = item,
            position = position,
            onItemClick = onItemClick
        )
    }
}
