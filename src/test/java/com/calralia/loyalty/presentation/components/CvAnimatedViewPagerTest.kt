/*
 * Drives a three-page pager with an in-memory tracker and a completion counter. Titles and content
 * type are set before setup, then the test taps the tutorial card. The label and the counter are
 * checked after the second and third taps, and the recorded events are checked at the end.
 */
package com.calralia.loyalty.presentation.components

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.LoyaltyTutorialContentType
import com.calralia.mobilytics.UserProperty
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The loyalty how-it-works pager: next moves a page on and is tracked, the last page shows the finish label and completes.
@RunWith(RobolectricTestRunner::class)
class CvAnimatedViewPagerTest {

    @Test
    fun `next walks the pages and the last tap completes the tutorial`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tracked = mutableListOf<EventName>()
        // Only setUserProperty records anything, so the final list holds just the event names
        // passed to it.
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { tracked += event.event }
        }
        var completed = 0
        // The titles and content type are set before setup runs, so the first page can already
        // show "Next".
        val pager = CvAnimatedViewPager(activity).apply {
            nextButtonTitle = "Next"
            completeButtonTitle = "Done"
            contentType = LoyaltyTutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS
        }
        // Three pages, so after two taps the pager is on the last one; the lambda counts how often
        // the tutorial completes.
        pager.setup(List(3) { AnimatedPagerItem("page $it", null) }, pager.contentType, tracker) { completed++ }
        // The tutorial card is the tap target; the title view inside it carries the label that
        // changes.
        val next = pager.findViewById<android.view.View>(R.id.tutorial_card)!!
        val label = pager.findViewById<TextView>(R.id.tutorial_title)!!

        assertEquals("Next", label.text.toString())
        next.performClick()
        next.performClick()
        // After two taps the label reads "Done", but completion has not fired yet: only a tap on
        // the last page completes.
        assertEquals("Done", label.text.toString())
        assertEquals(0, completed)

        next.performClick()
        assertEquals(1, completed)
        // Each tap records one event: two "next" events for the first two pages, then "finish" for
        // the tap that completes.
        assertEquals(
            listOf(EventName.loyalty_how_it_works_next_tapped, EventName.loyalty_how_it_works_next_tapped, EventName.loyalty_how_it_works_finish_tapped),
            tracked,
        )
    }
}
