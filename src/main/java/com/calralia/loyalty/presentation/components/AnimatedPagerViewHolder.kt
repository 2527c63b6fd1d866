package com.calralia.loyalty.presentation.components

import androidx.recyclerview.widget.RecyclerView
import com.calralia.loyalty.databinding.ItemAnimatedPagerBinding
import com.bumptech.glide.Glide

internal class AnimatedPagerViewHolder(private val binding: ItemAnimatedPagerBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(animatedPagerItems: AnimatedPagerItem) {
        binding.textView.text = animatedPagerItems.title

        // With no image id, any earlier load is cleared and the image emptied, so a recycled holder
        // does not keep the previous page's image.
        animatedPagerItems.imageRawId?.let {
            Glide.with(binding.imageView.context)
                .load(it)
                .into(binding.imageView)
        } ?: run {
            Glide.with(binding.imageView.context).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
    }

}
