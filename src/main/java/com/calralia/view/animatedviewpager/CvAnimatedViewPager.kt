/*
 * Hosts a tutorial pager with a page indicator and one button that either moves to the next page
 * or completes the tutorial. setItems stores the items and content type, rebinds the button and
 * fills the pager adapter and the indicator count. The page callback then keeps the indicator
 * selection and the button title in step with the page shown. Analytics events are chosen by
 * contentType, so no event is sent until setItems has set it. The titles are plain fields read
 * when binding and on page change, so they should be set before setItems.
 */
package com.calralia.view.animatedviewpager

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.calralia.app.databinding.CvTutorialBinding
import com.calralia.ui.profile.loyalty.adapters.loyaltytutorial.LoyaltyTutorialContent
import app.res.LayoutIds
import tutorial.TutorialPagerAdapter

class CvAnimatedViewPager @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    /**
     * Stays null in the layout editor, which turns every binding call below into a no-op there.
     */
    private var binding: CvTutorialBinding? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(LayoutIds.cv_tutorial, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
        } else {
            binding = CvTutorialBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private var animatedPagerItems: List<*>? = null
    var contentType: LoyaltyTutorialContent? = null

    /**
     * Read by setItems and by the page callback, so a later change shows only on the next page
     * change or setItems call.
     */
    var nextButtonTitle: String? = null

    var completeButtonTitle: String? = null

    fun setItems(
        animatedPagerItems: List<*>,
        contentType: LoyaltyTutorialContent?,
        eventManager: EventManager,
        completedTutorial: () -> Unit
    ) {
        this.animatedPagerItems = animatedPagerItems
        this.contentType = contentType
        // Listeners are rebound on every call, replacing the earlier click listener; the page
        // callback is registered only once and reads the current items and titles.
        bindListeners(eventManager, completedTutorial)
        this.animatedPagerItems?.let {
            binding?.viewPager?.adapter = TutorialPagerAdapter(it)
            binding?.buttonTitle?.text = nextButtonTitle
            binding?.pageIndicator?.setCount(it.size)
        }
    }

    private fun bindListeners(eventManager: EventManager, completedTutorial: () -> Unit) {
        // On the last page the button finishes the tutorial, otherwise it moves to the next page
        binding?.nextButton?.setOnClickListener {
            // The last index is size minus one, so with 3 items a tap on page 2 finishes. With no
            // items stored the right side is null and never matches, and an empty list gives -1,
            // so those taps fall to the next-page branch.
            if (binding?.viewPager?.currentItem == animatedPagerItems?.let { it.size - 1 }) {
                // The finish event is sent before completedTutorial is called.
                sendFinishEvent(eventManager)
                completedTutorial()
            } else {
                // The next event is sent before the page moves.
                sendNextEvent(eventManager)
                binding?.viewPager?.let {
                    it.currentItem += 1
                }
            }
        }
        if (pageChangeCallback != null) return
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.pageIndicator?.selection = position
                // This uses the same last-index rule as the button: with 3 items, position 2 shows
                // completeButtonTitle and any other position shows nextButtonTitle.
                if (animatedPagerItems != null && position == animatedPagerItems!!.size - 1) {
                    binding?.buttonTitle?.text = completeButtonTitle
                } else {
                    binding?.buttonTitle?.text = nextButtonTitle
                }

            }
        }
        binding?.viewPager?.h(pageChangeCallback!!)
    }

    private fun sendNextEvent(eventManager: EventManager) {
        // A null contentType sends no event.
        contentType?.let {
            when (it) {
                LoyaltyTutorialContent.CONTENT_LOYALTY_HOW_IT_WORKS -> eventManager.sendEvent(
                    AnalyticsEvent(
                        EventName.loyalty_how_it_works_next_tapped
                    )
                )
                LoyaltyTutorialContent.CONTENT_LOYALTY_PROMOTE -> eventManager.sendEvent(
                    AnalyticsEvent(
                        EventName.loyalty_store_onboarding_next_tapped
                    )
                )
            }
        }
    }

    private fun sendFinishEvent(eventManager: EventManager) {
        contentType?.let {
            when (it) {
                LoyaltyTutorialContent.CONTENT_LOYALTY_HOW_IT_WORKS -> eventManager.sendEvent(
                    AnalyticsEvent(
                        EventName.loyalty_how_it_works_finish_tapped
                    )
                )
                LoyaltyTutorialContent.CONTENT_LOYALTY_PROMOTE -> eventManager.sendEvent(
                    AnalyticsEvent(
                        EventName.loyalty_store_onboarding_finish_tapped
                    )
                )
            }
        }
    }
}
