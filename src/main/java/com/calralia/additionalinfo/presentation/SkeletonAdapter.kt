/*
 * Shows a fixed number of placeholder skeleton rows that carry no data. The count is set in the
 * constructor and never changes, so SkeletonAdapter(5) always reports five rows. Each holder only
 * inflates the skeleton layout.
 */
package com.calralia.additionalinfo.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.additionalinfo.databinding.ItemNetworkSkeletonBinding

class SkeletonAdapter(private val itemCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNetworkSkeletonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SkeletonViewHolder(binding)
    }

    /**
     * Left empty because skeleton rows show just their inflated layout, so nothing depends on
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
