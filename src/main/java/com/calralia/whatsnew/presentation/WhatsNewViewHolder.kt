package com.calralia.whatsnew.presentation

import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Feature
import com.calralia.whatsnew.databinding.ItemWhatsNewBinding
import app.callback.ImageLoader

internal class WhatsNewViewHolder(private val binding: ItemWhatsNewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(feature: Feature) {
        feature.image?.url?.let {
            ImageLoader.loadUrl(binding.imgWhatsNew, it)
        }
        binding.titleText.text = feature.title
        binding.contentText.text = feature.content
    }
}
