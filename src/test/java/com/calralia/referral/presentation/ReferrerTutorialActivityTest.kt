/*
 * Reaches the tutorial by real navigation: sign in, open the profile tab, click its refer row,
 * build the started referrer screen, click its secondary button, then build the tutorial from the
 * intent that click started. Each hop builds the next activity from the intent taken from the
 * previous one, so every screen opens with the extras the app itself sets. The expected page count
 * comes from the ReferrerTutorialType entries, so adding a type changes the number of taps.
 */
package com.calralia.referral.presentation

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.localization.LocaleHolder
import app.localization.nextLabel
import app.localization.referralTutorialGotItButton
import com.calralia.referral.presentation.model.ReferrerTutorialType
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.calralia.CalraliaApp
import org.junit.Rule
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The referral "how it works" pages as the refer-and-earn screen's learn more opens them: the first page laid out, next
// moves a page on, the last page reads "got it" and closes the screen.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ReferrerTutorialActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun `next walks the pages and the last one closes the tutorial`() {
        app.signIn()
        val home = homeOnProfileTab().requireActivity()
        home.findViewById<android.view.View>(R.id.eleventhLabel)!!.performClick()
        val referrer = Robolectric.buildActivity(ReferrerActivity::class.java, awaitNextStarted(home)!!).setup().get()
        referrer.findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        val activity = Robolectric.buildActivity(ReferrerTutorialActivity::class.java, awaitNextStarted(referrer)!!).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        // Clicks go to the card view, while the button's wording is read from tutorialTitleText.
        val next = activity.findViewById<android.view.View>(R.id.card)!!
        val label = activity.findViewById<TextView>(R.id.tutorialTitleText)!!
        // With N types, N - 1 taps reach the last index N - 1; three types, for example, take two
        // taps to reach page 2, and a third tap closes the screen.
        val pages = ReferrerTutorialType.entries.size

        assertEquals(pages, pager.adapter!!.itemCount)
        // Waits until a page's sharedText view is shown, that is until the first page has been
        // laid out inside the pager.
        awaitValue { pager.findViewById<TextView>(R.id.sharedText)?.takeIf { it.isShown } }
        assertEquals(LocaleHolder.nextLabel(), label.text.toString())
        repeat(pages - 1) { next.performClick() }
        assertEquals(pages - 1, pager.currentItem)
        assertEquals(LocaleHolder.referralTutorialGotItButton(), label.text.toString())
        // Reaching the last page only changes the label; the activity finishes on the next tap.
        assertFalse(activity.isFinishing)

        next.performClick()
        assertTrue(activity.isFinishing)
    }
}
