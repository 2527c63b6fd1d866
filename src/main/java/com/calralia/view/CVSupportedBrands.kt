/*
 * Shows a fixed row of supported card-brand icons, built entirely in code when the view is
 * created. The binding inflates a layout into this view, and the init block then makes one card
 * per brand drawable and appends it to the layout's brands container. Each card gets margins that
 * depend on whether it is first in the row, plus a fixed background colour and a single icon.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.calralia.creditcard.databinding.CvSupportedCardBrandsBinding
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds

class CVSupportedBrands @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this view; it is
     * declared above the init block so it already exists when addBrandCards runs.
     */
    private val binding = CvSupportedCardBrandsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        addBrandCards()
    }

    private fun createIcon(drawableId: Int): View {
        return AppCompatImageView(context).apply {
            setImageResource(drawableId)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun createCard(drawableId: Int, isLastItem: Boolean, isFirstItem: Boolean): CardView {
        return CardView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Only the first card gets a start margin, so the row is inset once on the leading
                // side rather than doubling up between cards.
                marginStart = if (isFirstItem) {
                    resources.getDimensionPixelSize(ViewIds.view3)
                } else {
                    0
                }
                marginEnd = if (!isLastItem) {
                    resources.getDimensionPixelSize(ViewIds.view3)
                } else {
                    resources.getDimensionPixelSize(ViewIds.view3)
                }
                topMargin = 0
                bottomMargin = resources.getDimensionPixelSize(ViewIds.view4)
            }

            setBackgroundColor(
                ContextCompat.getColor(context, ColorIds.colorExtra17)
            )

            addView(createIcon(drawableId))
        }
    }

    private fun addBrandCards() {
        val brandDrawables = listOf(
            DrawableIds.brandVisa,
            DrawableIds.brandUnionpay,
            DrawableIds.brandMaestro,
            DrawableIds.brandMastercard,
            DrawableIds.brandAmex,

        )

        // With the five drawables, index 0 is flagged first and index 4 (size minus one) is
        // flagged last; the cards are added in list order.
        brandDrawables.forEachIndexed { index, drawable ->
            val isLastItem = (index == brandDrawables.size - 1)
            val isFirstItem = (index == 0)
            binding.brandsContainer.addView(createCard(drawable, isLastItem, isFirstItem))
        }
    }
}
