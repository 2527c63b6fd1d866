/*
 * Shows saved cards in a ViewPager2 carousel, with a page indicator and a transform that shrinks,
 * fades and shifts neighbouring pages. Calling setMultiCurrencyEnabled creates the adapter and
 * configures the pager. setCardList then fills the adapter and rebuilds the indicator, and
 * removeCard keeps the indicator count in step as cards are removed. The actions, adapter and page
 * callback are held as state between these calls.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bh.CardModel
import com.calralia.app.databinding.CvCreditCardsBinding
import com.calralia.ui.checkout.savedcards.SavedCardsAdapter
import fc.DimensionResources
import app.callback.setGone
import app.callback.setVisible
import kotlin.math.abs
import ya.DirectionHelper

class CreditCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CvCreditCardsBinding
    private var actions: CreditCardsViewActions? = null
    private var adapter: SavedCardsAdapter? = null
    /**
     * Kept so that the next setupPageIndicator call can unregister it before registering a new
     * one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        binding = CvCreditCardsBinding.inflate(LayoutInflater.from(context), this, true)
        // Outside the layout preview, init only inflates, so the adapter stays null until
        // setMultiCurrencyEnabled is called; the sample card below is only for the preview.
        if (!isInEditMode) return
        setMultiCurrencyEnabled(true)
        setCardList(
            listOf(
                CardModel(
                    id = 1,
                    holderName = "John Doe",
                    brand = "visa",
                    expiryMonth = "12",
                    expiryYear = "2023",
                    last4 = "4242"
                )
            )
        )
    }

    private fun setupPageIndicator(size: Int) {
        // The indicator shows at most ten dots: 25 cards give 10 dots, and 4 cards give 4.
        val maxIndex = if (size >= 10) 10 else size
        binding.pageIndicator.setCount(maxIndex)
        // Every call replaces the callback registered by the previous one.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.setSelection(position)
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
        binding.pageIndicator.setVisible()
        binding.pageIndicator.setAutoVisibility(false)
    }

    private fun setupAdapter(isMultiCurrencyEnabled: Boolean) {
        // The adapter takes whatever actions hold right now, so setCreditCardsViewActions must be
        // called before this or the adapter gets null.
        adapter =
            SavedCardsAdapter(actionsInterface = actions, isMultiCurrencyEnabled)
        // The indicator stays hidden until setCardList calls setupPageIndicator.
        binding.pageIndicator.setGone()
        binding.viewPager.adapter = adapter
        setupViewPager()
    }

    private fun applyPageTransform(
        pageSpacing: Float,
        page: View,
        position: Float
    ) {
        val absPosition = abs(position)
        // The sign flips with layout direction, so neighbouring pages are always pulled toward the
        // centre and peek in as previews.
        val translationX = pageSpacing * (if (DirectionHelper.isRtl()) 1 else -1)
        page.translationX = translationX * absPosition
        // At position 0.5 the page is shifted by half the spacing, scaled to 0.83 in height and
        // given an alpha of 0.75; at position 1 these become 0.66 and 0.25.
        page.scaleY = 1f - (absPosition * 0.34f)
        page.alpha = 1f - absPosition + 0.25f
    }

    fun removeCard(cardModel: CardModel) {
        // The count is checked before removal, so going from 11 cards to 10 leaves the capped 10
        // dots alone, while going from 10 to 9 drops one dot.
        if (itemCount <= 10) {
            binding.pageIndicator.setCount(binding.pageIndicator.getCount() - 1)
        }
        adapter?.removeItem(cardModel)
        binding.viewPager.i()
    }

    fun setMultiCurrencyEnabled(isMultiCurrencyEnabled: Boolean) {
        setupAdapter(isMultiCurrencyEnabled)
    }

    fun setupViewPager() {
        binding.viewPager.apply {
            // Keeping one page on each side laid out lets the transformer render the neighbouring
            // previews.
            offscreenPageLimit = 1
            val pageSpacing = resources.getDimension(DimensionResources.cardPageMargin)
            val previewSpacing = resources.getDimension(
                DimensionResources.cardPreviewOffset
            )
            setPageTransformer { page, position ->
                applyPageTransform(pageSpacing + previewSpacing, page, position)
            }
            context?.let {
                addItemDecoration(CardSpacingDecoration(it, DimensionResources.cardPreviewOffset))
            }
            // ViewPager2's first child is its internal RecyclerView; the as? cast skips the
            // overscroll change if it is anything else.
            if (childCount > 0) {
                (getChildAt(0) as? RecyclerView)?.overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Reports 0 while no adapter exists.
     */
    val itemCount: Int
        get() = adapter?.cardCount() ?: 0

    fun setCardList(cardList: List<CardModel>) {
        adapter?.setItems(cardList)
        // The indicator is sized from the list passed in, even if no adapter has taken the items.
        setupPageIndicator(cardList.size)
    }

    fun setCreditCardsViewActions(creditCardsViewActionsInterface: CreditCardsViewActions?) {
        actions = creditCardsViewActionsInterface
    }
}
