/*
 * A compound view that pages through tutorial items with a page indicator and a single button. The
 * button reads the next title on every page and the complete title on the last one. configure must
 * be called to supply the items, the content type and a completion callback. In the layout preview
 * no binding exists, so all of that setup does nothing.
 */
package com.calvania.calralia.view.scrollable_tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import databinding.CvScrollableTutorialBinding
import tutorial.ContentType
import tutorial.ScrollableTutorialAdapter
import tutorial.ScrollableTutorialItem

class CvScrollableTutorial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Stays null in edit mode, where the layout is inflated without binding
    private var binding: CvScrollableTutorialBinding? = null
    /**
     * Null until configure, so before then no page is ever treated as the last one.
     */
    private var items: List<ScrollableTutorialItem>? = null
    /**
     * Read again on each page change and once in configure.
     */
    var nextButtonTitle: String? = null
    var completeButtonTitle: String? = null
    var contentType: ContentType? = null

    /**
     * Each call adds another page-change callback, while the click listener is replaced.
     */
    private fun setupButtonsAndPager(completedTutorial: (() -> Unit)) {
        binding?.nextButton?.setOnClickListener {
            onNextOrCompleteClicked(completedTutorial, it)
        }
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.pageIndicator?.setSelection(position)
                // Example: with 3 items lastIndex is 2, so page 2 shows completeButtonTitle and
                // pages 0 and 1 show nextButtonTitle.
                if (items?.lastIndex == position) {
                    binding?.titleText?.text = completeButtonTitle
                } else {
                    binding?.titleText?.text = nextButtonTitle
                }
            }
        })
    }

    private fun onNextOrCompleteClicked(completedTutorial: () -> Unit, view: View) {
        val pager = binding?.pager
        val currentItem = pager?.currentItem
        // Example: with 4 items, a click on page 3 tracks the finish event and calls
        // completedTutorial, while a click on page 1 moves to page 2.
        if (currentItem == items?.lastIndex) {
            trackFinishEvent()
            completedTutorial()
        } else {
            checkContentType()
            // The page change fires onPageSelected, which updates the indicator and the title.
            pager?.setCurrentItem(pager.currentItem.inc())
        }
    }

    private fun checkContentType() {
        when(contentType) {
            ContentType.CONTENT_INSTALLATION_TIPS -> {
            }

            else -> {

            }
        }
    }

    private fun updateAdapter() {
        items?.let { scrollableTutorialItems ->
            binding?.pageIndicator?.setCount(scrollableTutorialItems.size)
            binding?.pager?.adapter = ScrollableTutorialAdapter(
                scrollableTutorialItems,
                binding?.nextButton?.measuredHeight ?: binding?.nextButton?.height ?: 0
            )
        }
    }

    private fun trackFinishEvent() {
        if (contentType == ContentType.CONTENT_INSTALLATION_TIPS){
            // Only installation-tips tutorials send this event, and it carries an empty bundle.
            EventManager().apply {
                sendEvent(
                    EventCategory(
                        EventName.tips_finish_button_tapped,
                        bundleOf()
                    )
                )
            }
        }
    }

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.cv_scrollable_tutorial, this)
        } else {
            binding = CvScrollableTutorialBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
    /**
     * Sets the items and type before wiring the pager, so the callbacks see them, then shows
     * nextButtonTitle.
     */
    fun configure(_scrollableTutorialItems: List<ScrollableTutorialItem>, _contentType: ContentType,completedTutorial: () -> Unit){
        this.items = _scrollableTutorialItems
        this.contentType = _contentType
        this.setupButtonsAndPager(completedTutorial)
        binding?.titleText?.text = nextButtonTitle
        // post waits until after layout, so the next button has a measured height when the adapter
        // receives it.
        binding?.nextButton?.post {
            updateAdapter()
        }
    }

}
