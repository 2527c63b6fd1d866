/*
 * Drives OrdersAdapter on its own under Robolectric, with no fragment or activity around it. One
 * test tracks item counts as shimmer placeholders, order pages, a progress row and a deletion come
 * and go. One attaches the adapter to a RecyclerView laid out by hand and checks that shown rows
 * are rebuilt in the organisation layout. One creates and binds a holder directly to check a row's
 * texts and its click callback. JUnit makes a new test class instance for each test, so each test
 * gets a fresh adapter and an empty click record.
 */
package com.calralia.orders.presentation.adapters

import android.view.View
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calralia.orders.domain.model.OrderRowData
import com.calralia.orders.databinding.ItemOrderBinding
import com.calralia.orders.databinding.ItemOrderOrganisationBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersAdapterTest {

    /**
     * Holds every id the adapter's row callback reports, in order; the last test expects exactly
     * one entry, 7.
     */
    private val clicked = mutableListOf<Int?>()
    private val adapter = OrdersAdapter({ clicked += it }, false)

    @Test
    fun placeholdersGiveWayToOrdersAndAnEmptyPageKeepsTheRowsShown() {
        adapter.addShimmerItems()
        // An empty adapter gets 21 placeholder rows.
        assertEquals(21, adapter.itemCount)

        // The first page replaces all 21 placeholders, leaving 2 rows. The empty page after it
        // neither adds nor clears rows, so the count stays 2 rather than dropping to 0.
        adapter.setOrders(listOf(OrderRowData(id = 1), OrderRowData(id = 2)))
        adapter.setOrders(emptyList())
        assertEquals(2, adapter.itemCount)

        // One progress row at most while a page loads; a deleted order leaves the list.
        adapter.addProgressItem()
        adapter.addProgressItem()
        // The 2 orders plus one progress row make 3, so the second addProgressItem added nothing.
        assertEquals(3, adapter.itemCount)
        adapter.removeProgressItem()
        adapter.removeItemById(1)
        // 3 rows, less the progress row and order 1, leave 1.
        assertEquals(1, adapter.itemCount)
    }

    // Rows shown in the plain layout are made again in the organisation's once the list learns of organisations.
    @Test
    fun shownRowsTakeTheOrganisationLayoutWhenItIsSwitchedOn() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
        // The layout manager lets the RecyclerView create and bind rows itself, so the view type
        // the adapter reports decides the layout inflated.
        val list = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        // A RecyclerView with no parent is never laid out on its own. Measuring and laying it out
        // at 1080 by 1920 makes it create its child rows. The second call makes it rebuild them
        // after the switch.
        fun layOut() = list.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        adapter.setOrders(listOf(OrderRowData(id = 7, title = "Op / eSIM")))
        layOut()
        adapter.setOrganisationLayout(true)
        layOut()
        // In the organisation layout, the order's title is expected in subtitleText.
        assertEquals("Op / eSIM", ItemOrderOrganisationBinding.bind(list.getChildAt(0)).subtitleText.text.toString())
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    @Test
    fun anOrderRowShowsItsLinesAndOpensItsOrder() {
        adapter.setOrders(listOf(OrderRowData(id = 7, price = "€5", title = "Op / eSIM", subtitle = "1 GB", date = "05 Jan 2020, 14:30")))
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
        // The holder is created against a themed FrameLayout and position 0's view type, so no
        // RecyclerView is needed.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        val binding = ItemOrderBinding.bind(holder.itemView)
        // The date is expected in statusText.
        assertEquals(listOf("Op / eSIM", "1 GB", "€5", "05 Jan 2020, 14:30"),
            listOf(binding.titleText, binding.subtitleText, binding.priceText, binding.statusText).map { it.text.toString() })
        // The click goes on contentLayout, not on the row's root, and must report the order's id.
        binding.contentLayout.performClick()
        assertEquals(listOf<Int?>(7), clicked)
    }
}
