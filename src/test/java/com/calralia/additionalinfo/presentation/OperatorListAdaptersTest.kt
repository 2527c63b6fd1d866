package com.calralia.additionalinfo.presentation

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calralia.additionalinfo.databinding.ItemApnBinding
import com.calralia.additionalinfo.databinding.ItemNetworkBinding
import com.calralia.sdk.model.Network
import com.calvania.calralia.R
import operators.ApnInfo
import operators.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

// The rows of the network and APN lists (the offline coverage screen and the installation's
// network/APN dialogs show them): an operator with its networks, and an APN row that hands its
// entry to the copy action when tapped.
@RunWith(RobolectricTestRunner::class)
class OperatorListAdaptersTest {

    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    @Test
    fun networkRowsListTheOperatorsNetworksAndHideTheListWhenThereAreNone() {
        val adapter = NetworkAdapter()
        adapter.submitList(
            listOf(
                NetworkInfo("Vodafone", null, listOf(Network("Vodafone DE", "4G", true), Network("Telekom", "5G", true))),
                NetworkInfo("Orange", null, null),
            )
        )
        ShadowLooper.idleMainLooper()
        assertEquals(2, adapter.itemCount)

        fun bound(position: Int): ItemNetworkBinding {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            return ItemNetworkBinding.bind(holder.itemView)
        }

        val withNetworks = bound(0)
        assertEquals("Vodafone", withNetworks.text.text.toString())
        assertEquals(2, withNetworks.networkLayout.childCount)
        val without = bound(1)
        assertEquals("Orange", without.text.text.toString())
        assertEquals(View.GONE, without.networkLayout.visibility)
    }

    @Test
    fun tappingAnApnRowHandsItsEntryToTheCopyAction() {
        val copied = mutableListOf<ApnInfo>()
        val adapter = ApnAdapter { copied += it }
        val entry = ApnInfo("Vodafone", null, "internet.vodafone")
        adapter.submitList(listOf(entry))
        ShadowLooper.idleMainLooper()

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        val row = ItemApnBinding.bind(holder.itemView)
        assertEquals("Vodafone", row.title.text.toString())
        assertEquals("internet.vodafone", row.subtitle.text.toString())

        row.root.performClick()
        assertEquals(listOf(entry), copied)
    }
}
