/*
 * Holds an inflated skeleton row for SkeletonAdapter, exposing only its root view.
 */
package com.calralia.additionalinfo.presentation

import androidx.recyclerview.widget.RecyclerView
import com.calralia.additionalinfo.databinding.ItemNetworkSkeletonBinding

class SkeletonViewHolder(
    private val binding: ItemNetworkSkeletonBinding
) : RecyclerView.ViewHolder(binding.root) {
}
