/*
 * Shows NetworkInfo items in a RecyclerView, one row per item, with an icon loaded from the item's
 * image URL and the item's id as the text. The ListAdapter compares submitted lists through
 * CoverageDiffCallback, so callers push new data with submitList. Each view holder keeps its
 * inflated binding and rewrites both fields on every bind. This overwrites whatever a recycled row
 * showed for an earlier item.
 */
package com.calralia.additionalinfo.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calralia.additionalinfo.databinding.ItemCoverageBinding
import coil.load
import operators.NetworkInfo

class CoverageAdapter: ListAdapter<NetworkInfo, CoverageAdapter.CoverageViewHolder>(CoverageDiffCallback.instance()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CoverageViewHolder {
        val binding = ItemCoverageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CoverageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoverageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CoverageViewHolder(
        private val binding: ItemCoverageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NetworkInfo) {
            // Coil loads the image asynchronously into the view, so the text below is set before
            // the icon appears.
            binding.icon.load(item.imageUrl)
            binding.text.text = item.id
        }
    }
}
