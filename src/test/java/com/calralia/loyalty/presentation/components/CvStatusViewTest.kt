/*
 * Feeds CvStatusView a ranking with or without a next tier and idles the main looper so posted
 * work runs. It then checks the progress bar, the title and subtitle, and whether the group
 * showing the remaining amount is visible.
 */
package com.calralia.loyalty.presentation.components

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.NextRanking
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CvStatusViewTest {

    /**
     * Builds a USD Price from minor units: 333 gives amount "3.33" and formatted "$3.33".
     */
    private fun usd(minor: Int) = Price("%.2f".format(minor / 100.0), minor, "$%.2f".format(minor / 100.0), Currency.Regular("USD", "$"))

    /**
     * A null next ranking marks the top tier.
     */
    private fun ranking(title: String, next: NextRanking?) =
        Ranking(1, title, title.lowercase(), "#FF112233", "#FF445566", Image("tier"), 3.0, next)

    /** The view as the loyalty screen shows it: attached to a window, since progress is posted. */
    private fun statusView(): CvStatusView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Calralia)
        return CvStatusView(activity).also { activity.setContentView(it) }
    }

    /**
     * Fails with a NullPointerException if the id is not in the view.
     */
    private inline fun <reified T : View> CvStatusView.child(id: Int): T = findViewById<T>(id)!!

    private fun CvStatusView.text(id: Int) = child<TextView>(id).text.toString()

    @Test
    fun aMemberBelowTheTopTierSeesTheNextTierAndTheShareAlreadySpent() {
        val view = statusView()
        // 3.33 paid of a 10.00 step: the bar truncates to 33 percent; the remaining amount is shown.
        view.updateRanking(ranking("Silver", NextRanking("Gold", usd(1000), usd(333), usd(667), "6.67")))
        // Runs the posted progress update; without this the bar would still hold its initial
        // value.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(33, view.child<ProgressBar>(R.id.progress_bar).progress)
        assertEquals("Gold", view.text(R.id.status_title))
        assertEquals("Next Level", view.text(R.id.status_subtitle))
        // Shows the formatted remaining Price, usd(667), with its dollar sign.
        assertEquals("$6.67", view.text(R.id.status_text))
        // With a next tier present, the group holding the remaining amount is shown.
        assertEquals(View.VISIBLE, view.child<View>(R.id.status_group).visibility)
    }

    @Test
    fun theTopTierFillsTheBarAndShowsTheCurrentLevel() {
        val view = statusView()
        // With no next tier, there is no ratio to compute.
        view.updateRanking(ranking("Platinum", null))
        shadowOf(Looper.getMainLooper()).idle()

        val bar = view.child<ProgressBar>(R.id.progress_bar)
        // The top tier fills the bar to its maximum.
        assertEquals(bar.max, bar.progress)
        assertEquals("Platinum", view.text(R.id.status_title))
        assertEquals("Current Level", view.text(R.id.status_subtitle))
        // With no next tier, the remaining-amount group is hidden.
        assertEquals(View.GONE, view.child<View>(R.id.status_group).visibility)
    }
}
