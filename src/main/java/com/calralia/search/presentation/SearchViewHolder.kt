/*
 * Binds one search result row: it sets the click handler, title and image, and shows the section
 * header only at position zero, with text chosen by the result's section type. It then styles the
 * row from its optional gradient colors. bindGradient either clears the gradient and applies the
 * default color to the text and thumbnail, or draws the gradient and picks white or the default
 * color by the item's style.
 */
package com.calralia.search.presentation

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Operator.OperatorStyle
import com.calralia.sdk.model.SearchItem
import com.calralia.search.databinding.ItemSearchBinding
import app.callback.setGone as gone
import app.callback.loadWidthImage
import app.callback.setVisible as visible
import app.localization.LocaleHolder
import app.localization.countrySearchGlobalSection
import app.localization.countrySearchLocalSection
import app.localization.countrySearchRegionalSection
import app.resources.ColorIds
import app.util.GradientUtils

internal class SearchViewHolder(
    private val binding: ItemSearchBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        searchItemState: SearchItemState,
        position: Int,
        onItemClick: ((SearchItemState) -> Unit)?
    ) {
        // The listener is set again on every bind, so a reused view holder reports only the item
        // it currently shows.
        binding.root.setOnClickListener { onItemClick?.invoke(searchItemState) }

        // Only the first item shows the section header
        if (position != 0) {
            binding.tvSection.gone()
        } else {
            binding.tvSection.visible()
        }

        val item = searchItemState.searchItem

        binding.nameText.text = item.title

        binding.imageView.loadWidthImage(item.image?.url)

        bindGradient(item)

        // The when covers every subtype of the sealed interface, so adding a new section type
        // requires a new branch here.
        when (searchItemState) {
            is SearchItemState.LocalResult -> binding.tvSection.text =
                LocaleHolder.countrySearchLocalSection()
            is SearchItemState.GlobalResult -> binding.tvSection.text =
                LocaleHolder.countrySearchGlobalSection()
            is SearchItemState.RegionResult -> binding.tvSection.text =
                LocaleHolder.countrySearchRegionalSection()
        }
    }

    private fun bindGradient(searchItem: SearchItem) {
        val gradientStartColor = searchItem.gradientStart
        val gradientEndColor = searchItem.gradientEnd

        // If either color is missing, the row falls back entirely to the default look; a gradient
        // is drawn only when both are present.
        if (gradientStartColor == null || gradientEndColor == null) {
            var colorResources = ContextCompat.getColor(
                binding.thumbnailImage.context,
                ColorIds.colorExtra3
            )
            ImageViewCompat.setImageTintList(binding.thumbnailImage, ColorStateList.valueOf(colorResources))
            binding.nameText.setTextColor(ContextCompat.getColor(binding.nameText.context, ColorIds.colorExtra3))
            // Clearing the drawable stops a recycled row from showing the gradient of an earlier
            // item.
            binding.ivGradient.setImageDrawable(null)
            binding.ivGradient.gone()
            return
        }

        val gradientDrawable: GradientDrawable? =
            GradientUtils.gradientFromColorStrings(gradientStartColor, gradientEndColor)
        // gradientFromColorStrings may return null. In that case no gradient is drawn, but the
        // view is still made visible and the style-based colors still apply.
        gradientDrawable?.cornerRadius = 0f
        binding.ivGradient.setImageDrawable(gradientDrawable)
        binding.ivGradient.visible()

        if (searchItem.style == OperatorStyle.LIGHT) {
            binding.nameText.setTextColor(
                ContextCompat.getColor(
                    binding.nameText.context,
                    android.R.color.white
                )
            )
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(binding.nameText.context, ColorIds.colorExtra3))
        }

        val defaultTint = ContextCompat.getColor(
            binding.thumbnailImage.context,
            ColorIds.colorExtra3
        )

        // Only the LIGHT style turns the thumbnail tint white, matching the text color chosen
        // above; every other style keeps the default tint.
        val tint = if (searchItem.style == OperatorStyle.LIGHT) {
                ContextCompat.getColor(binding.thumbnailImage.context, android.R.color.white)
            } else {
                defaultTint
            }
        ImageViewCompat.setImageTintList(binding.thumbnailImage, ColorStateList.valueOf(tint))
    }
}
