/*
 * Shows a fixed set of card brand logos: the layout is inflated into this LinearLayout, then five
 * CardViews, each holding one brand icon on a colorExtra17 background, are appended to
 * brandsContainer. Margins are set so the first card is indented by view3, every card is followed
 * by a view3 gap and all cards share a view4 bottom margin.
 */
package com.calralia.creditcard.presentation.components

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
     * This is declared before the init block, so the binding already exists when addBrandCards
     * runs. Inflating with attach set to true places the layout root inside this view.
     */
    private val binding: CvSupportedCardBrandsBinding =
        CvSupportedCardBrandsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        addBrandCards()
    }

    private fun createIconView(drawableId: Int): View {
        return AppCompatImageView(context).apply {
            setImageResource(drawableId)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun createBrandCard(drawableId: Int, isFirstItem: Boolean): CardView {
        return CardView(context).apply {
            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // Only the first card gets a start margin. Because every card has an end margin,
            // neighbouring cards end up one view3 apart rather than two.
            layoutParams.marginStart =
                if (isFirstItem) resources.getDimensionPixelSize(ViewIds.view3) else 0
            layoutParams.marginEnd = resources.getDimensionPixelSize(ViewIds.view3)
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = resources.getDimensionPixelSize(ViewIds.view4)

            this.layoutParams = layoutParams
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.colorExtra17,
                )
            )
            addView(createIconView(drawableId))
        }
    }

    private fun addBrandCards() {
        // The order of this list is the order in which the logos appear.
        val brandDrawables = listOf(
            DrawableIds.brandVisa,
            DrawableIds.brandUnionpay,
            DrawableIds.brandMaestro,
            DrawableIds.brandMastercard,
            DrawableIds.brandAmex
        )

        brandDrawables.forEachIndexed { index, drawable ->
            binding.brandsContainer.addView(createBrandCard(drawable, index == 0))
        }
    }
}
