/*
 * A pager of saved cards with a dot indicator below it. setLocalizationManager builds the adapter
 * and configures the pager. setCardList then posts the card list, which fills the adapter and
 * sizes the indicator. addCard, removeCard and updateCard go straight to that adapter, and each
 * one does nothing until setLocalizationManager has run. The page transformer pulls neighbouring
 * pages inward, shrinks them and fades them, so the edge of the next card shows beside the current
 * one.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.ui.checkout.saved_cards.SavedCardsAdapter
import com.calvania.calralia.util.RtlHelper
import components.CardSpacingDecoration
import components.CreditCardsViewActions
import databinding.CreditCardsViewBinding
import localization.LocalizationManager
import utils.hide
import utils.show
import kotlin.math.abs

class CreditCardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CreditCardsViewBinding
    private var adapter: SavedCardsAdapter? = null
    /**
     * This value is handed to the adapter only when setupAdapter runs, so it must be set before
     * setLocalizationManager.
     */
    var creditCardsViewActions: CreditCardsViewActions? = null
    private var localizationManager: LocalizationManager? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        binding = CreditCardsViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (isInEditMode) {
            setLocalizationManager()
            setCardList(listOf(CardModel(1, "", "", "", "", "")))
        }
    }

    /**
     * Reads 0 until an adapter exists.
     */
    val itemCount: Int
        get() = adapter?.getCardCount() ?: 0

    /**
     * With 14 cards the indicator shows 10 dots. Every call replaces the page-change
     * callback on the pager.
     */
    private fun setupPageIndicator(pageCount: Int) {
        // The page indicator shows at most 10 dots
        val count = if (pageCount < 10) pageCount else 10
        binding.pageIndicator.setCount(count)

        // The previous callback is removed first, so only one listener moves the indicator.
        pageChangeCallback?.let { binding.vpSavedCards.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.setSelection(position)
            }
        }
        binding.vpSavedCards.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        binding.pageIndicator.show()
        // This turns off the indicator's own visibility handling, so the show() call above keeps
        // it visible.
        binding.pageIndicator.setAutoVisibility(false)
    }

    /**
     * Each call replaces the adapter and hides the indicator until cards arrive through
     * updateCards.
     */
    private fun setupAdapter() {
        adapter = SavedCardsAdapter(creditCardsViewActions, localizationManager)
        binding.pageIndicator.hide()
        binding.vpSavedCards.setAdapter(adapter)
        configurePager()
    }

    private fun updateCards(cards: List<CardModel>) {
        // The cards are copied into a new list, so later changes to the caller's list do not reach
        // the adapter.
        adapter?.setCards(ArrayList(cards))
        setupPageIndicator(cards.size)
    }

    private fun applyPageTransform(offsetPx: Float, page: View, position: Float) {
        // Worked example for the next page (position 1): left to right, translationX is -offsetPx,
        // scaleY is 1 - 0.34 = 0.66 and alpha is 1 - 1 + 0.25 = 0.25; right to left, the
        // translation becomes +offsetPx instead.
        val pageTranslationX = offsetPx * if (RtlHelper.isRtl()) position else -position
        page.translationX = pageTranslationX

        val scaleFactorY = 0.34F
        page.scaleY = 1 - scaleFactorY * abs(position)

        val alphaOffset = 0.25F
        page.alpha = 1 - abs(position) + alphaOffset
    }

    fun addCard(response: CardModel?) {
        adapter?.addCard(response)
        // The pager call is posted, so it runs on a later message-queue pass, after the adapter
        // has taken the new card.
        binding.vpSavedCards.post { binding.vpSavedCards.i() }
        // The dot count is capped at 10: 7 cards give 7 dots and 12 give 10.
        binding.pageIndicator.setCount(if ((adapter?.getItemCount() ?: 0) >= 10) 10 else adapter?.getItemCount() ?: 0)
    }

    fun removeCard(response: CardModel?) {
        // itemCount is read before removal, so with 11 cards the count stays at 10, which still
        // matches the 10 cards left after removal.
        if (itemCount <= 10) binding.pageIndicator.setCount(binding.pageIndicator.getCount().minus(1))
        adapter?.removeCard(response)
        binding.vpSavedCards.post { binding.vpSavedCards.i() }
    }

    /**
     * Defaults to null; every call rebuilds the adapter, which drops any cards it held.
     */
    fun setLocalizationManager(localizationManager: LocalizationManager? = null) {
        this.localizationManager = localizationManager
        setupAdapter()
    }

    fun configurePager() {
        // Keeping one page off screen lets neighbouring pages stay laid out so the transformer can
        // show their edges.
        binding.vpSavedCards.setOffscreenPageLimit(1)

        val nextItemVisibleWidth =
            resources.getDimension(R.dimen.credit_card_view_next_item_visible)
        val horizontalMargin =
            resources.getDimension(R.dimen.credit_card_view_item_horizontal_margin)
        // The shift applied per unit of position is the visible width of the next card plus the
        // item margin.
        val offsetPx = nextItemVisibleWidth + horizontalMargin

        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            applyPageTransform(offsetPx, page, position)
        }

        binding.vpSavedCards.setPageTransformer(pageTransformer)
        val decoration = context?.let {
            CardSpacingDecoration(
                it,
                R.dimen.credit_card_view_item_horizontal_margin
            )
        }
        if (decoration != null) {
            binding.vpSavedCards.addItemDecoration(decoration)
        }

        // ViewPager2 holds its pages in a RecyclerView child; the type check guards the cast
        // before over-scroll is turned off.
        if (binding.vpSavedCards.getChildCount() > 0) {
            val recyclerView = binding.vpSavedCards.getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)
            }
        }
    }

    fun setCardList(newCards: List<CardModel>) {
        // The update is deferred, so itemCount and the indicator do not reflect newCards until the
        // posted block runs.
        binding.vpSavedCards.post {
            updateCards(newCards)
        }
    }

    fun updateCard(newCard: CardModel?) {
        // Forwarded to the adapter as is, including null.
        adapter?.updateCard(newCard)
    }
}
