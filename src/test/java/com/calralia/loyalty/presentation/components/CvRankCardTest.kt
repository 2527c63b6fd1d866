/*
 * Binds two users to one rank card, differing only in expiry date. For the first it checks the
 * balance text, its single scaled span, the expiry line and the cashback line; for the second,
 * that rebinding hides the expiry line.
 */
package com.calralia.loyalty.presentation.components

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.widget.TextView
import app.util.ScaleTextSpan
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.User
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvRankCardTest {

    /**
     * Balance is 1250 minor units of USD and cashback is 2.9; only expireAt varies between calls.
     */
    private fun user(expireAt: String?) = User(
        7, "Ana", "Ana", null, "ana@example.com", Price("12.50", 1250, "$12.50", Currency.Regular("USD", "$"), expireAt),
        false, true, Referral("ANA1", null, false),
        Ranking(1, "Silver", "silver", "#FF112233", "#FF445566", Image("tier"), 2.9, null), false,
    )

    @Test
    fun theBalanceShowsItsCodeSmallAndTheExpiryLineOnlyWithADate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the card is built, so its views resolve the app theme's
        // attributes.
        activity.setTheme(R.style.Theme_Calralia)
        val card = CvRankCard(activity).also { activity.setContentView(it) }
        fun text(id: Int) = card.findViewById<TextView>(id)!!

        card.bindUser(user("2027-01-31"))
        val balance = text(R.id.rank_subtitle).text as Spanned
        // The balance is written as currency code plus amount, "USD 12.50", not the formatted
        // "$12.50".
        assertEquals("USD 12.50", balance.toString())
        val span = balance.getSpans(0, balance.length, ScaleTextSpan::class.java).single()
        // The one ScaleTextSpan covers characters 0 to 3, which is exactly "USD".
        assertEquals(0 to 3, balance.getSpanStart(span) to balance.getSpanEnd(span))
        assertEquals("Expires 2027-01-31", text(R.id.rank_points).text.toString())
        // Cashback is shown as a whole number: 2.9 reads as 2.
        assertEquals("2% Cashback", text(R.id.rank_description).text.toString())

        // The same card is rebound, so bindUser must reset the expiry line's visibility on each
        // call.
        card.bindUser(user(null))
        assertEquals(View.GONE, text(R.id.rank_points).visibility)
    }
}
