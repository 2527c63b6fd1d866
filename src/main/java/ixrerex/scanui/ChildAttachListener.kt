/*
 * Whenever a child view is attached, this listener stops the RecyclerView's scroll bar from fading
 * and turns off its vertical fading edge, unless every attached item is fully on screen.
 */
package ixrerex.scanui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple listener to toggle scroll-bar dependent on visibility of items.
 */
class ChildAttachListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        val isFirstCompItem =
            linearLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.childCount - 1
        val isLastCompItem =
            linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0

        // Both are true when position 0 and position childCount - 1 are completely visible;
        // childCount counts attached child views, not adapter items.
        if (isFirstCompItem && isLastCompItem) {
            return
        }

        recyclerView.apply {
            setScrollBarFadeDuration(0)
            isVerticalFadingEdgeEnabled = false
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) = Unit
}
