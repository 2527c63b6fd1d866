package com.calralia.orders.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn
import stubs.post

// The profile tab's orders list shows the backend's first page of orders (ten); scrolled to its end, its scroll
// listener asks for the next page, whose order joins the list.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OrdersFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun scrollingToTheEndOfTheListLoadsTheNextPage() {
        val token = app.signIn().token.value
        for (id in 1..11) {
            app.stub.post("v4/checkouts", token, """{"package_id":300}""")
            app.stub.markPaid(id)
            app.stub.post("v2/checkouts/$id/complete", token, "{}")
        }

        val (home, profile) = openProfileTab()
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        val list = awaitValue {
            home.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown && it.adapter?.itemCount == 10 }
        }
        // A short list: its first rows on screen, the page's last row below them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        assertEquals(10, list.adapter!!.itemCount)

        list.scrollBy(0, 100_000)
        // Eleven rows, the last one an order like the others (not the loading row).
        val rows = list.adapter!!
        awaitValue { rows.takeIf { it.itemCount == 11 && it.getItemViewType(10) == it.getItemViewType(0) } }
    }
}
