/*
 * Tracks the item a RecyclerView is showing and displays it as a page label that hides itself
 * after a few seconds. onScrolled picks the current item using the scroll direction, reports it
 * through updatePage and shows the label. onScrollStateChanged restarts the hide timer when
 * scrolling stops and asks for a prefetch around the middle visible item. Both callbacks share
 * lastDirection, lastPage and a single hide runnable that is posted on the text view.
 */
package app.paging

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** General PageIndicator RecyclerView scroll listener
 *
 * @param pageNoTextView the page number text view
 * @param totalPageCount function to get the total page count
 * @param updatePage function to update the current page
 * @param schedulePrefetch function to schedule prefetching for a new page
 */
class PageIndicatorScrollListener(
    private val pageNoTextView: TextView,
    private val totalPageCount: () -> Int,
    private val updatePage: (Int) -> Unit,
    private val schedulePrefetch: (Int) -> Unit
) :
    RecyclerView.OnScrollListener() {
    /**
     * Last nonzero vertical direction: +1 toward later items, -1 toward earlier ones, and 0 before
     * any vertical scroll.
     */
    private var lastDirection = 0
    /**
     * Starts at -1 so that the first real position always counts as a change.
     */
    private var lastPage = -1

    private val hideRunnable: Runnable = Runnable { hidePageIndicator() }

    /** Hides the page indicator, called on [hideRunnable]. */
    private fun hidePageIndicator() {
        if (pageNoTextView.visibility == View.VISIBLE) pageNoTextView.visibility = View.GONE
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pageNoTextView.removeCallbacks(hideRunnable)
            // The label hides 3000 ms after scrolling stops, and any non-idle state cancels the
            // pending hide.
            pageNoTextView.postDelayed(hideRunnable, 3000)
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // For example, visible items 10..14 give a mid of 12.
            val mid = (lm.findFirstVisibleItemPosition() + lm.findLastVisibleItemPosition()) / 2
            schedulePrefetch(mid)
        } else {
            pageNoTextView.removeCallbacks(hideRunnable)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is a hard cast, so onScrolled works only with a LinearLayoutManager.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val firstComp = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        val lastComp = lm.findLastCompletelyVisibleItemPosition()

        lastDirection = when {
            dy > 0 -> +1
            dy < 0 -> -1
            else -> lastDirection
        }
        // Scrolling up prefers the first fully visible item and scrolling down the last fully
        // visible one. Each falls back to the partly visible edge, then to the opposite edge. With
        // no direction yet, the first visible item is used.
        val current = when (lastDirection) {
            -1 -> firstComp.takeIf { it != RecyclerView.NO_POSITION }
                ?: first.takeIf { it != RecyclerView.NO_POSITION }
                ?: last

            +1 -> lastComp.takeIf { it != RecyclerView.NO_POSITION }
                ?: last.takeIf { it != RecyclerView.NO_POSITION }
                ?: first

            else -> first
        }
        // Repeated positions are skipped, so updatePage and the label change only when the
        // position changes.
        if (current == lastPage || current == RecyclerView.NO_POSITION) return

        val context: Context = pageNoTextView.context
        updatePage(current)
        // The label is one-based: position 4 shows as page 5 of totalPageCount().
        pageNoTextView.text = context.getString(StyleResources.pageNumberFormat, current + 1, totalPageCount())
        pageNoTextView.visibility = View.VISIBLE
        pageNoTextView.removeCallbacks(hideRunnable)
        pageNoTextView.postDelayed(hideRunnable, 3000)
        lastPage = current
    }
}
