/*
 * Puts two cards into a CreditCardsView built on a themed activity, then removes one. The item
 * count and the page indicator's dot count should drop together from 2 to 1.
 */
package com.calralia.creditcard.presentation

import android.app.Activity
import com.calralia.creditcard.presentation.components.CreditCardsView
import com.calralia.sdk.model.CreditCard
import com.calvania.calralia.R
import com.rd.PageIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The saved-cards screen's card pager: a deleted card leaves the pager and its page dot.
@RunWith(RobolectricTestRunner::class)
class CreditCardsViewTest {

    @Test
    fun aRemovedCardLeavesThePagerAndItsDot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Calralia)
        val view = CreditCardsView(activity)
        view.initialize()
        val cards = listOf(
            CreditCard(id = 1, brand = "visa", expMonth = "04", expYear = "27", lastFourDigits = "4242"),
            CreditCard(id = 2, brand = "visa", expMonth = "05", expYear = "28", lastFourDigits = "1881"),
        )
        view.setCardList(cards)
        val dots = view.findViewById<PageIndicatorView>(R.id.pageIndicator)!!
        // Pairing the two counts lets one assertion check that they stay equal.
        assertEquals(2 to 2, view.getItemCount() to dots.count)

        // removeCard is given an element of the list that was set: the card with id 1.
        view.removeCard(cards[0])
        assertEquals(1 to 1, view.getItemCount() to dots.count)
    }
}
