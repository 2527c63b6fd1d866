/*
 * Triggers paging in a RecyclerView that uses a LinearLayoutManager. On each scroll, it calls
 * loadMoreItems once the last loaded item is visible, but only while the subclass reports that it
 * is not loading and not on the last page.
 */
package com.calvania.calralia.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(
    var layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener()  {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childCount: Int = layoutManager.childCount
        val itemCount: Int = layoutManager.itemCount
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading() && !isLastPage()) {
            // For example, 10 visible rows starting at position 40 with 50 items gives 50 >= 50,
            // so a load is triggered. The second check excludes -1, which is returned when nothing
            // is laid out.
            if (childCount + firstVisibleItemPosition >= itemCount
                && firstVisibleItemPosition >= 0
            ) {
                    // This fires on every qualifying scroll event, so isLoading must turn true as
                    // soon as loading begins.
                    loadMoreItems()
            }
        }
    }

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean

    abstract fun loadMoreItems()

}
