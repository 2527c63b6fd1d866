/*
 * Feeds a fixed list of features to a RecyclerView-backed pager: each new item view is inflated
 * into a binding and wrapped in a view holder, and each bind hands it the feature at that
 * position.
 */
package com.calralia.whatsnew.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Feature
import com.calralia.whatsnew.databinding.ItemWhatsNewBinding

internal class WhatsNewAdapter(private var features: List<Feature>) :
    RecyclerView.Adapter<WhatsNewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsNewViewHolder {
        // Passing false for attachToParent leaves adding the row to the RecyclerView.
        val binding = ItemWhatsNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WhatsNewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) {
        holder.bind(features[position])
    }

    override fun getItemCount(): Int {
        return features.size
    }

}
