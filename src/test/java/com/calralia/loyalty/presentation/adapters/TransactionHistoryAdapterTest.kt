/*
 * Builds one row through the adapter's create-then-bind path, as a RecyclerView would, then reads
 * the row's three text views back through the generated row binding.
 */
package com.calralia.loyalty.presentation.adapters

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.util.Identifiable
import com.calralia.loyalty.databinding.ItemTransactionHistoryBinding
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Zenvedex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A row of the balance's transaction history: its title, its date in the user's language, its amount.
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryAdapterTest {

    @Test
    fun aRowShowsTitleDateAndAmount() {
        // The expected subtitle "05/03/2024" shows this createdAt turned into day/month/year with
        // the time dropped, and the amount shows the Price's formatted "-$3.00" rather than its
        // minor units.
        val entry = Zenvedex(Price("-3.00", -300, "-$3.00", Currency.Regular("USD", "$")),
            createdAt = "2024-03-05 10:20:30", title = "Order paid")
        // The lambda hands the adapter the language code "en".
        val adapter = TransactionHistoryAdapter(listOf(entry), Identifiable { "en" })
        // The FrameLayout only gives onCreateViewHolder a parent to inflate against.
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        // Binding the itemView reaches the row's views by their ids.
        val row = ItemTransactionHistoryBinding.bind(holder.itemView)
        assertEquals(listOf("Order paid", "05/03/2024", "-$3.00"),
            listOf(row.titleText, row.subtitleText, row.amountText).map { it.text.toString() })
    }
}
