/*
 * A horizontal strip of card-brand logos built entirely in code when the view is created. The
 * constructor inflates a container, then addBrandCards walks a fixed brand list, wrapping each
 * logo image in a CardView with computed margins. Because building happens in init, each instance
 * adds its four cards exactly once, and nothing removes or reorders them later.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import com.calralia.creditcard.databinding.CvSupportedCardBrandsBinding

class CVSupportedBrands @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CvSupportedCardBrandsBinding

    /**
     * Cards are added during construction, so the container already holds them before any caller
     * can touch the view.
     */
    init {
        binding = CvSupportedCardBrandsBinding.inflate(LayoutInflater.from(context), this, true)
        addBrandCards()
    }

    private fun createBrandImage(resId: Int): View {
        // The image keeps its drawable's own size through WRAP_CONTENT, and the card sizes itself
        // around it.
        return AppCompatImageView(context).apply {
            setImageResource(resId)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Only the first card gets a start margin; every card gets the same margin at its end, so the
     * outer edges match.
     */
    private fun createCardItem(imageResId: Int, isLastItem: Boolean, isFirstItem: Boolean): CardView {
        return CardView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Only index 0 gets a start margin, so margins between cards come from the end
                // margin alone and are not doubled.
                marginStart = if (isFirstItem) resources.getDimensionPixelSize(ViewIds.view3) else 0
                marginEnd = if (isLastItem) {
                    resources.getDimensionPixelSize(ViewIds.view3)
                } else {
                    resources.getDimensionPixelSize(ViewIds.view3)
                }
                topMargin = 0
                // Cards sit flush at the top, with spacing only below them.
                bottomMargin = resources.getDimensionPixelSize(ViewIds.view4)
            }
            // Each card gets the same background color, so the logos appear on a uniform tile.
            setBackgroundColor(ContextCompat.getColor(context, ColorIds.colorExtra17))
            addView(createBrandImage(imageResId))
        }
    }

    /**
     * Order in this list is the on-screen order, from the start edge.
     */
    private fun addBrandCards() {
        val brands = listOf(
            DrawableIds.brandVisa,
            DrawableIds.brandMastercard,
            DrawableIds.brandAmex,
            DrawableIds.brandUnionpay
        )
        
        brands.forEachIndexed { index, imageResId ->
            val isLastItem = index == brands.size - 1
            val isFirstItem = index == 0
            binding.brandsContainer.addView(createCardItem(imageResId, isLastItem, isFirstItem))
        }
    }
}
