/*
 * Binds rows of the network adapter and the APN adapter to a parent with the app theme. Network
 * items come from toDetailItem; the row shows the operator's title and one view per network, and
 * null networks hide the strip. APN items come from toPlainItem; the row shows the title and APN,
 * and a tap hands the bound item to the adapter's callback.
 */
package com.calralia.additionalinfo.presentation

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.mapper3.toDetailItem
import app.mapper3.toPlainItem
import com.calralia.additionalinfo.databinding.ItemApnBinding
import com.calralia.additionalinfo.databinding.ItemNetworkBinding
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Network
import com.calvania.calralia.R
import operators.ApnInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rows of the network list (an operator's networks, one view each; none hides the strip) and
// of the APN list (a tap hands the row's operator and APN to the copy action).
@RunWith(RobolectricTestRunner::class)
class OperatorListingAdaptersTest {

    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    /**
     * Two networks, so the network row should hold two views; the APN is used by the APN row.
     */
    private val withNetworks = CountryOperator(
        id = 1, title = "Vodafone", slug = "vodafone", apn = "internet.voda",
        networks = listOf(Network("Vodafone", "4G", true), Network("O2", "5G", true)),
    )

    @Test
    fun networkRowShowsTheOperatorAndOneViewPerNetwork() {
        val adapter = NetworkAdapter()
        // A second operator, "Orange", with null networks, to check that the strip is hidden.
        val items = listOf(withNetworks, withNetworks.copy(id = 2, title = "Orange", networks = null))
            .map { it.toDetailItem() }
        adapter.submitList(items)
        fun bound(position: Int): ItemNetworkBinding {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            return ItemNetworkBinding.bind(holder.itemView)
        }
        val first = bound(0)
        assertEquals("Vodafone", first.text.text.toString())
        // One child view per network.
        assertEquals(2, first.networkLayout.childCount)
        val second = bound(1)
        assertEquals("Orange", second.text.text.toString())
        // Null networks hide the strip altogether.
        assertEquals(View.GONE, second.networkLayout.visibility)
    }

    @Test
    fun apnRowTapHandsItsEntryToTheCopyAction() {
        val copied = mutableListOf<ApnInfo>()
        val adapter = ApnAdapter { copied += it }
        // The same operator as a plain item, which carries its APN.
        val item = withNetworks.toPlainItem()
        adapter.submitList(listOf(item))
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        val row = ItemApnBinding.bind(holder.itemView)
        assertEquals("Vodafone", row.title.text.toString())
        assertEquals("internet.voda", row.subtitle.text.toString())
        row.root.performClick()
        // The callback receives the bound item itself, equal to the one submitted.
        assertEquals(listOf(item), copied)
    }
}
