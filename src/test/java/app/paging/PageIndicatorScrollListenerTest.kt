/*
 * Lays out a 300 px RecyclerView of ten 100 px items below a hidden TextView in a Robolectric
 * activity and attaches PageIndicatorScrollListener. It then scrolls and checks the label text,
 * the position passed to the callback and the label hiding after idle time.
 */
package app.paging

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Scrolling a list shows the page of the item in view over the total, then hides it when the list rests.
@RunWith(RobolectricTestRunner::class)
class PageIndicatorScrollListenerTest {

    @Test
    fun scrollingDownShowsTheLastFullyVisibleItemsPageThenHides() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The label starts hidden, so the later VISIBLE check shows that the listener itself
        // reveals it.
        val pageNo = TextView(activity).apply { visibility = View.GONE }
        val pages = mutableListOf<Int>()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 10
                // Each item is a plain view 100 px tall, so item positions map directly to scroll
                // offsets.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
            // The lambda returning 10 supplies the total after the slash in the label, and each
            // reported position is collected in pages.
            addOnScrollListener(PageIndicatorScrollListener(pageNo, { 10 }, { pages += it }, {}))
        }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(pageNo)
            addView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(-1, 300)) })
        })
        // Idling the main looper lets the first layout happen before the scroll.
        shadowOf(Looper.getMainLooper()).idle()

        // Items are 100 px in a 300 px list: after 450 px, items 5 and 6 are fully visible.
        list.scrollBy(0, 450)
        // Position 6 is the last fully visible item, and the label shows it one-based as 7 over
        // the total.
        assertEquals("7/10", pageNo.text.toString())
        assertEquals(View.VISIBLE, pageNo.visibility)
        // The callback gets the zero-based position, 6, not the number shown in the label.
        assertEquals(6, pages.last())

        // Three seconds of looper time is enough for the delayed hide to run once scrolling has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, pageNo.visibility)
    }
}
