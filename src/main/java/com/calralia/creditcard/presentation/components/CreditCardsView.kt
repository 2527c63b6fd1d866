/*
 * Shows saved credit cards in a ViewPager2 with a dot page indicator. initialize must be called
 * first: it builds the SavedCardAdapter, hides the indicator and configures the pager's offscreen
 * limit, page transformer, spacing decoration and overscroll. setCardList then hands the cards to
 * the adapter and shows the indicator, whose selected dot follows the pager through
 * pageChangeCallback. removeCard lowers the dot count and removes the card through the adapter. In
 * the layout editor the view initializes itself and shows one sample card.
 */
package com.calralia.creditcard.presentation.components

import actions.CreditCardsViewActions
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calralia.creditcard.databinding.CvCreditCardsBinding
import com.calralia.creditcard.presentation.SavedCardAdapter
import com.calralia.sdk.model.CreditCard
import app.callback.setGone
import app.callback.setVisible
import kotlin.math.abs
import resources.SpacingItemDecoration
import app.resources.ViewIds
import app.util.ToggleState

class CreditCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: CvCreditCardsBinding =
        CvCreditCardsBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: SavedCardAdapter? = null
    private var actionsInterface: CreditCardsViewActions? = null
    /**
     * The selected page position is copied to the indicator as is, even past the tenth page, where
     * the dot count is capped.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.pageIndicator.selection = position
        }
    }

    init {
        if (isInEditMode) {
            initialize()
            val dummyCards = listOf(
                CreditCard(
                    id           = 1,
                    name         = "John Doe",
                    brand        = "visa",
                    expMonth     = "12",
                    expYear      = "2023",
                    lastFourDigits = "4242"
                )
            )
            setCardList(dummyCards)
        }
    }

    private fun updatePageIndicator(pages: Int) {
        // The indicator shows at most 10 dots
        val adjustedPages = if (pages >= 10) 10 else pages
        binding.pageIndicator.count = adjustedPages
        // Unregistering first leaves a single registration when setCardList runs more than once.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pageIndicator.setVisible()
        binding.pageIndicator.setAutoVisibility(false)
    }

    private fun setupAdapter() {
        // The adapter receives whatever actionsInterface holds at this moment.
        // setCreditCardsViewActions must therefore be called before initialize for the adapter to
        // get the actions.
        adapter = SavedCardAdapter(actionsInterface)
        binding.pageIndicator.setGone()
        binding.pager.setAdapter(adapter)
        configurePager()
    }

    // Pulls neighbouring pages towards the current one and shrinks and fades them
    private fun applyPageTransform(pageSpacing: Float, page: View, position: Float) {
        // At position 0 the page has no shift, scaleY 1 and alpha 1.25. At ±1 it shifts by
        // pageSpacing towards the current page (at +1 left in LTR, right in RTL), with scaleY 0.66
        // and alpha 0.25.
        val absPos = abs(position)
        page.translationX = if (ToggleState.INSTANCE.isEnabled)  position * pageSpacing
        else position * -pageSpacing
        // Midway, at position ±0.5, scaleY is 0.83 and alpha is 0.75.
        page.scaleY     = 1f - (0.34f * absPos)
        page.alpha      = 1f - absPos + 0.25f

    }

    fun removeCard(cardModel:CreditCard) {
        // The count is checked before removal, so the dots follow the cards only within the cap.
        // With 11 cards no dot is removed, leaving 10 cards on 10 dots; with 10 cards the count
        // drops to 9.
        if (getItemCount() <= 10) {
            binding.pageIndicator.count = binding.pageIndicator.count - 1
        }
        adapter?.removeCard(cardModel)
        // Marks the item decorations dirty so the spacing is recomputed for the remaining pages.
        binding.pager.invalidateItemDecorations()
    }

    fun initialize() {
        setupAdapter()
    }

    fun configurePager() {
        // Keeps one page on each side laid out, so the transformed neighbours are visible beside
        // the current card.
        binding.pager.offscreenPageLimit =1
        // This is the shift that applyPageTransform applies to a page at position ±1.
        val cardPageSpacing = resources.getDimension(ViewIds.view5) +
                resources.getDimension(ViewIds.view8)

        val pageTransformer = ViewPager2
            .PageTransformer { page, position ->
                applyPageTransform(
                    pageSpacing = cardPageSpacing,
                    page = page,
                    position = position
                )
            }
        binding.pager.setPageTransformer(pageTransformer)
        context?.let {
            binding.pager.addItemDecoration(
                SpacingItemDecoration(
                    context = it,
                    spacingResId = ViewIds.view8
                )
            )
        }
        // ViewPager2's first child is its internal RecyclerView. Turning off its overscroll effect
        // stops the edge glow when swiping past the first or last card.
        if (binding.pager.childCount > 0) {
            val view = binding.pager.getChildAt(0)
            if (view is RecyclerView) {
                view.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    fun getItemCount() : Int {
        // Returns 0 before initialize, when no adapter exists yet.
        return  adapter?.getCardCount() ?: 0
    }

    fun setCardList(cardList: List<CreditCard>) {
        adapter?.setCards(cardList)
        updatePageIndicator(cardList.size)
    }

    fun setCreditCardsViewActions(creditCardsViewActionsInterface: CreditCardsViewActions?) {
        this.actionsInterface = creditCardsViewActionsInterface
    }
}
