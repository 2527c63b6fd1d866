/*
 * Hosts a paged tutorial: setup stores the pager items and content type, wires the click and page
 * listeners, then installs an adapter and sets the page indicator count. Tapping the card moves
 * forward one page. On the last page, a tap sends a finish event and runs the completion callback.
 * Each tap sends a next or finish analytics event chosen by contentType. Page changes move the
 * indicator and swap the title between nextButtonTitle and completeButtonTitle, so both titles
 * should be assigned before setup is called.
 */
package com.calralia.loyalty.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calvania.calralia.R
import com.calralia.loyalty.databinding.CvTutorialBinding
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.LoyaltyTutorialContentType

internal class CvAnimatedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvTutorialBinding? = null
    private var animatedPagerItems: List<AnimatedPagerItem>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    var completeButtonTitle: String? = null
    var nextButtonTitle: String? = null
    var contentType: LoyaltyTutorialContentType? = null

    /**
     * In the layout preview the view is inflated without a binding, so binding stays null and
     * every binding?. call in this class does nothing there.
     */
    init {
        if (isInEditMode) {
            val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater

            inflater.inflate(R.layout.cv_tutorial, this)
        } else {
            binding = CvTutorialBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * May run on every setup call: the card click listener is replaced each time with the latest
     * tracker and callback, while the page callback is kept from the first call.
     */
    private fun bindPageListeners(
        eventManager: EventTracker,
        completedTutorial: () -> Unit,
    ) {
        binding?.card?.setOnClickListener {
            onNextClicked(eventManager, completedTutorial)
        }

        // The page callback is registered only once and reads the current items and titles.
        if (pageChangeCallback != null) return
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.pageIndicator?.selection = position

                val itemList = animatedPagerItems
                // With 3 items the last index is 2, so only position 2 shows completeButtonTitle;
                // while no items are stored, every page shows nextButtonTitle.
                if (itemList != null && position == itemList.size - 1) {
                    binding?.titleText?.text = completeButtonTitle
                } else {
                    binding?.titleText?.text = nextButtonTitle
                }
            }
        }
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun onNextClicked(
        eventManager: EventTracker,
        completedTutorial: () -> Unit,
    ) {
        val currentItem = binding?.viewPager?.currentItem
        // This is the last valid index. With 3 items it is 2, so taps on pages 0 and 1 advance one
        // page and a tap on page 2 finishes the tutorial.
        val totalItem = animatedPagerItems?.run { size - 1 }

        if (currentItem != totalItem) {
            trackNextTapped(eventManager)
            binding?.viewPager?.apply {
                this.currentItem += 1
            }
        } else {
            trackFinishTapped(eventManager)
            completedTutorial.invoke()
        }
    }

    /**
     * Finish events are sent through setUserProperty; a null or any other content type sends
     * nothing, and the same holds for next events below.
     */
    private fun trackFinishTapped(eventManager: EventTracker) {
        when (contentType) {
            LoyaltyTutorialContentType.CONTENT_LOYALTY_PROMOTE ->
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_store_onboarding_finish_tapped))
            LoyaltyTutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS ->
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_how_it_works_finish_tapped))
            else -> { }
        }
    }

    private fun trackNextTapped(eventManager: EventTracker) {
        when (contentType) {
            LoyaltyTutorialContentType.CONTENT_LOYALTY_PROMOTE ->
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_store_onboarding_next_tapped))
            LoyaltyTutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS ->
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_how_it_works_next_tapped))
            else -> { }
        }
    }

    internal fun setup(
        animatedPagerItems: List<AnimatedPagerItem>,
        contentType: LoyaltyTutorialContentType?,
        eventManager: EventTracker,
        completedTutorial: () -> Unit,
    ) {
        this.animatedPagerItems = animatedPagerItems
        this.contentType = contentType
        // Listeners are bound before the adapter is installed.
        bindPageListeners(eventManager, completedTutorial)

        animatedPagerItems?.let {
            val adapter = AnimatedPagerAdapter(it)
            binding?.viewPager?.adapter = adapter
            // The title is reset for the first page, so nextButtonTitle must already be set here
            // or the title is cleared to null.
            binding?.titleText?.text = nextButtonTitle
            binding?.pageIndicator?.count = it.size
        }
    }
}
