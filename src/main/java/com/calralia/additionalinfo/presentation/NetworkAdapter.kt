/*
 * Renders NetworkInfo rows in a RecyclerView, each showing the item's id, its icon and a nested
 * layout with one view per entry of its networks list. The ListAdapter compares submitted lists
 * with NetworkDiffCallback. AdditionalInfoBuilder builds each nested view from a network and the
 * row's context. The nested part is rebuilt from scratch on every bind because row views are
 * recycled between items.
 */
package com.calralia.additionalinfo.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calralia.additionalinfo.databinding.ItemNetworkBinding
import app.callback.setGone
import coil.load
import operators.NetworkInfo

class NetworkAdapter : ListAdapter<NetworkInfo, NetworkAdapter.NetworkViewHolder>(NetworkDiffCallback.instance()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetworkViewHolder {
        val binding = ItemNetworkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NetworkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class NetworkViewHolder(
        private val binding: ItemNetworkBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NetworkInfo) {
            // Clearing first matters because the holder is reused: without it, views left from the
            // previously bound item would remain and the new ones would be appended after them.
            binding.networkLayout.removeAllViews()
            item.networks?.forEach { network ->
                binding.networkLayout.addView(AdditionalInfoBuilder.createNetworkView(network, binding.root.context))
            }

            // Null and empty networks are treated alike, so an item with either has its nested
            // layout hidden rather than shown empty.
            if (item.networks.isNullOrEmpty()) {
                // A recycled row that was hidden is made visible again below when the new item
                // has networks.
                binding.networkLayout.setGone()
            } else {
                binding.networkLayout.visibility = View.VISIBLE
            }

            binding.text.text = item.id
            binding.icon.load(item.imageUrl)
        }
    }

}
