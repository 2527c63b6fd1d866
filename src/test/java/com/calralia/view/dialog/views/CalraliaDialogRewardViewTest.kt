/*
 * Checks how CalraliaDialogRewardView.bind lays out each reward style and which analytics events
 * it sends. The fake tracker keeps only setUserProperty events, so `events` holds exactly what
 * bind reported that way. The promotion test binds twice into one view, so the second bind must
 * replace the first gradient state.
 */
package com.calralia.view.dialog.views

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import com.calvania.calralia.R
import dialog.DialogReward
import dialog.RewardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalraliaDialogRewardViewTest {

    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * logEvent and logScreenView are ignored. Only setUserProperty calls are recorded.
     */
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) {
            events += event
        }
    }
    private val view = CalraliaDialogRewardView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    /**
     * Both helpers fail at once if an id is missing from the view.
     */
    private fun text(id: Int) = view.findViewById<AppCompatTextView>(id)!!.text.toString()
    private fun image(id: Int) = view.findViewById<AppCompatImageView>(id)!!

    @Test
    fun referralShowsEarnedAmountAndReportsThePopup() {
        // Referral shows the amount with " Off." added ("€5" becomes "€5 Off.") and sends one
        // referral-popup event.
        view.bind(DialogReward(style = RewardType.REFERRAL, amount = "€5"), tracker)

        assertEquals("Congratulations! You have earned", text(R.id.tv_title))
        assertEquals("€5 Off.", text(R.id.tv_description))
        assertEquals(listOf(AnalyticsEvent(EventName.referralPopupViewed)), events)
    }

    @Test
    fun zenvedexShowsOnlyItsImageAndSendsNoEvent() {
        // The same amount in the zenvedex style hides the rank and gradient images, shows its own
        // image and sends no event.
        view.bind(DialogReward(style = RewardType.ZENVEDEX, amount = "€5"), tracker)

        assertEquals(View.GONE, image(R.id.iv_rank_icon).visibility)
        assertEquals(View.GONE, image(R.id.iv_gradient).visibility)
        assertEquals(View.VISIBLE, image(R.id.iv_zenvedex_dialog).visibility)
        assertTrue(events.isEmpty())
    }

    @Test
    fun promotionTakesTheGradientOnlyWhenBothColoursAreGiven() {
        // With only a start colour the gradient image has no drawable, and the user status is
        // shown as the description.
        view.bind(DialogReward(style = RewardType.LOYALTY_PROMOTION, userStatus = "Gold", gradientStart = "#FF0000"), tracker)
        assertEquals("Congratulations! You are promoted to", text(R.id.tv_title))
        assertEquals("Gold", text(R.id.tv_description))
        assertNull(image(R.id.iv_gradient).drawable)

        // A second bind with both colours, and no status, sets a GradientDrawable on the image.
        view.bind(
            DialogReward(style = RewardType.LOYALTY_PROMOTION, gradientStart = "#FF0000", gradientEnd = "#00FF00"),
            tracker,
        )
        assertTrue(image(R.id.iv_gradient).drawable is GradientDrawable)
    }
}
