/*
 * Paged tutorial view: setUp stores the items and content type, wires the next button and a page
 * callback, then gives the pager an adapter and the page indicator its count. The next button
 * advances one page or, on the last page, sends a finish analytics event and runs the completion
 * callback. The page callback moves the indicator and switches the button label between the next
 * and complete titles. completeButtonTitle and nextButtonTitle should be set before setUp, since
 * setUp writes the next title immediately and the callback reads both on every page change.
 */
package com.calvania.calralia.view.animated_view_pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.calvania.calralia.R
import com.calvania.calralia.ui.profile.loyalty.adapters.loyalty_tutorial.LoyaltyTutorialType
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import databinding.CvTutorialBinding
import tutorial.TutorialItem
import tutorial.TutorialPagerAdapter

class CvAnimatedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read at click time and at page-change time, so the last index follows the list from the
     * latest setUp.
     */
    private var animatedPagerItems: List<TutorialItem>? = null
    var completeButtonTitle: String? = null
    var nextButtonTitle: String? = null
    /**
     * Selects which analytics events the button sends; any value other than the two handled types,
     * including null, sends none.
     */
    var contentType: LoyaltyTutorialType? = null

    private var binding: CvTutorialBinding? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_tutorial, this)
        } else {
            binding = CvTutorialBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Each call replaces the click listener, so the completion callback from the latest setUp is
     * the one invoked.
     */
    private fun bindListeners(completedTutorial:() -> Unit) {

        binding?.btnNext?.setOnClickListener {
            val currentItem = binding?.viewPager?.currentItem
            // With three items the last index is 2, so a tap on page 2 finishes; if the binding is
            // missing, currentItem is null and never matches.
            if (currentItem == animatedPagerItems?.size?.minus(1)) {  //finish
                sendFinishEvent()
                completedTutorial()
            } else {  //next
                sendNextEvent()
                binding?.viewPager?.currentItem?.let { index -> binding?.viewPager?.setCurrentItem(index + 1) }
            }
        }

        // The page callback is registered only once and reads the current items and titles.
        if (pageChangeCallback != null) return
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding?.pageIndicator?.setSelection(position)

                // dont show next if it is the last page
                if (position == animatedPagerItems?.size?.minus(1)) {
                    binding?.tvButtonTitle?.text = completeButtonTitle
                } else {
                    binding?.tvButtonTitle?.text = nextButtonTitle
                }
            }
        }
        // The field was assigned just above, so the non-null assertion cannot fail here.
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun sendFinishEvent() {
        when (contentType) {
            LoyaltyTutorialType.CONTENT_LOYALTY_HOW_IT_WORKS -> {
                EventManager().sendEvent(EventCategory(EventName.loyalty_how_it_works_finish_tapped, bundleOf()))
            }
            LoyaltyTutorialType.CONTENT_LOYALTY_PROMOTE -> {
                EventManager().sendEvent(EventCategory(EventName.loyalty_store_onboarding_finish_tapped, bundleOf()))
            }
            else -> {}
        }
    }

    private fun sendNextEvent() {
        when (contentType) {
            LoyaltyTutorialType.CONTENT_LOYALTY_HOW_IT_WORKS -> {
                EventManager().sendEvent(EventCategory(EventName.loyalty_how_it_works_next_tapped, bundleOf()))
            }
            LoyaltyTutorialType.CONTENT_LOYALTY_PROMOTE -> {
                EventManager().sendEvent(EventCategory(EventName.loyalty_store_onboarding_next_tapped, bundleOf()))
            }
            else -> {}
        }
    }

    fun setUp(pagerItems: List<TutorialItem>, contentType: LoyaltyTutorialType?, completedTutorial:() -> Unit) {
        this.animatedPagerItems = pagerItems
        this.contentType = contentType

        this.bindListeners(completedTutorial)

        animatedPagerItems?.let { items ->
            binding?.viewPager?.adapter = TutorialPagerAdapter(items)
            // Writes the title held at this moment; setting nextButtonTitle later does not change
            // the label until a page is selected.
            binding?.tvButtonTitle?.text = nextButtonTitle

            binding?.pageIndicator?.setCount(items.size)
        }
    }
}
