/*
 * Fills one pager page from a feature. The image is loaded only when both the image and its url
 * are non-null. Title and content text are assigned on every bind.
 */
package com.calralia.whatsnew.presentation

import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Feature
import com.calralia.whatsnew.databinding.ItemWhatsNewBinding
import app.callback.loadImage

internal class WhatsNewViewHolder(private val binding: ItemWhatsNewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(feature: Feature) {
        feature.image?.url?.let {
            binding.imageView.loadImage(it)
        }
        binding.titleText.text = feature.title
        binding.subtitleText.text = feature.content
    }
}
