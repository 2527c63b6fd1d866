/*
 * Binds the history card to lists of different sizes, including null and empty. It checks how many
 * rows are kept, whether "show more" is visible and fires its callback, and when the empty message
 * replaces the list.
 */
package com.calralia.loyalty.presentation.components

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.getNoCreditTransactionsMessage
import app.util.Identifiable
import com.calralia.loyalty.databinding.CvZenvedexTransactionHistoryBinding
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Zenvedex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The loyalty screen's history card: at most three entries, "show more" only past three, the empty message otherwise.
@RunWith(RobolectricTestRunner::class)
class CvZenvedexTransactionHistoryTest {

    /**
     * Builds n one-dollar entries dated day 1 to n of March; the day is the number after a "0", so
     * dates are well formed for n up to 9.
     */
    private fun entries(n: Int) = (1..n).map {
        Zenvedex(Price("1.00", 100, "$1.00", Currency.Regular("USD", "$")), createdAt = "2024-03-0$it 10:00:00", title = "Order $it")
    }

    /**
     * Returns the binding plus a reader of the click count; the lambda reads the captured var, so
     * it sees clicks made after binding.
     */
    private fun bound(list: List<Zenvedex>?): Pair<CvZenvedexTransactionHistoryBinding, () -> Int> {
        val view = CvZenvedexTransactionHistory(ApplicationProvider.getApplicationContext())
        var clicks = 0
        // The list may be null, and the lambda is the "show more" action.
        view.bindTransactions(Identifiable { "en" }, list) { clicks++ }
        // Binding the view itself makes it the root, so the card's child views are found by id.
        return CvZenvedexTransactionHistoryBinding.bind(view) to { clicks }
    }

    @Test
    fun moreThanThreeShowsThreeAndShowMore() {
        val (b, clicks) = bound(entries(4))
        // The rows as the list lays them out.
        b.transactionList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // Layout after measure makes the RecyclerView create its children; three children from
        // four entries shows the list keeps only three.
        b.transactionList.layout(0, 0, b.transactionList.measuredWidth, b.transactionList.measuredHeight)
        assertEquals(3, b.transactionList.childCount)
        assertEquals(View.VISIBLE, b.ctaButton.visibility)
        // The amount text holds the empty message, so it is hidden whenever entries are present.
        assertEquals(View.GONE, b.amountText.visibility)
        b.ctaButton.performClick()
        assertEquals(1, clicks())
    }

    @Test
    fun threeOrFewerHidesShowMore() {
        val (b, _) = bound(entries(3))
        // With exactly three entries, the adapter holds all three and nothing is left for "show
        // more".
        assertEquals(3, b.transactionList.adapter!!.itemCount)
        assertEquals(View.GONE, b.ctaButton.visibility)
    }

    @Test
    fun noTransactionsShowsTheEmptyMessage() {
        // Null and empty lists are treated the same way.
        for (list in listOf(null, emptyList<Zenvedex>())) {
            val (b, _) = bound(list)
            assertEquals(View.GONE, b.group.visibility)
            assertEquals(View.VISIBLE, b.amountText.visibility)
            assertEquals(LocaleHolder.getNoCreditTransactionsMessage(), b.amountText.text.toString())
        }
    }
}
