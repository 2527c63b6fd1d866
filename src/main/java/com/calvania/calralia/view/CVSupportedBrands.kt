package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.calvania.calralia.R
import databinding.CvSupportedBrandsBinding

/**
 * Horizontal strip of fixed brand logos, each wrapped in a card, built once at construction.
 */
class CVSupportedBrands @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CvSupportedBrandsBinding

    init {
        binding = CvSupportedBrandsBinding.inflate(LayoutInflater.from(context), this, true)
        addBrandCards()
    }

    private fun createBrandImage(resId: Int): View {
        return AppCompatImageView(context).apply {
            setImageResource(resId)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Only the first card gets a start margin and only the last gets margin_normal at the end; the
     * others are separated by margin_medium at the end, so the outer edges match.
     */
    private fun createCardItem(imageResId: Int, isLastItem: Boolean, isFirstItem: Boolean): CardView {
        return CardView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = if (isFirstItem) resources.getDimensionPixelSize(R.dimen.margin_normal) else 0
                marginEnd = if (isLastItem) {
                    resources.getDimensionPixelSize(R.dimen.margin_normal)
                } else {
                    resources.getDimensionPixelSize(R.dimen.margin_medium)
                }
                topMargin = 0
                // A small bottom margin keeps the card's lower edge from being clipped by the
                // strip.
                bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_extra_small)
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground))
            addView(createBrandImage(imageResId))
        }
    }

    private fun addBrandCards() {
        val brands = listOf(
            R.drawable.ic_visa_add_new_card,
            R.drawable.ic_mastercard_add_new_card,
            R.drawable.ic_amex_add_new_card,
            R.drawable.ic_union_pay_add_new_card
        )
        
        // With four brands, index 0 is first and index 3 is last; a single-item list would be
        // both.
        brands.forEachIndexed { index, imageResId ->
            val isLastItem = index == brands.size - 1
            val isFirstItem = index == 0
            binding.lnBrands.addView(createCardItem(imageResId, isLastItem, isFirstItem))
        }
    }
}
