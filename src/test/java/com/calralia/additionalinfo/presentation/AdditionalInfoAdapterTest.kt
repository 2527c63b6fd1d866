/*
 * Binds the additional-info rows of one operator through the adapter and clicks their views. The
 * rows come from AdditionalInfoBuilder for a global operator whose eKYC is required and one-time.
 * `bound` creates a holder with view type 0 and binds it to the first row of a given type. Network
 * opens and tooltip texts are collected by the two callbacks, so the test can check which row
 * passed which operator id or text.
 */
package com.calralia.additionalinfo.presentation

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.ekycOneTimeTooltip
import com.calralia.additionalinfo.databinding.ItemAdditionalInfoBinding
import com.calralia.sdk.model.Operator
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The additional-info rows of a package: a regional operator's network row opens its network
// list, and the one-time eKYC row's info icon opens the one-time tooltip.
@RunWith(RobolectricTestRunner::class)
class AdditionalInfoAdapterTest {

    /**
     * Given the app theme, so the row layout inflates with its attributes.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )

    /**
     * Global, with KYC required (1) and one-time, so the rows include a network row and an EKYC
     * row with a tooltip icon.
     */
    private val operator = Operator(
        id = 7, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "global", info = emptyList(), image = null, country = emptyList(), isKycVerify = 1,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = false, networks = emptyList(),
        dataRoaming = true, isKycOneTime = true, groupBy = "",
    )

    @Test
    fun networkRowOpensTheOperatorsNetworksAndEkycIconShowsTheOneTimeTooltip() {
        val networksOpened = mutableListOf<Int?>()
        val tooltips = mutableListOf<String>()
        val rows = AdditionalInfoBuilder.buildAdditionalInfo(operator, isIpRoutingEnabled = false)
        // First callback: network list opened for an operator id; second: tooltip text shown.
        val adapter = AdditionalInfoAdapter(operator, { networksOpened += it }, { _, text -> tooltips += text })
        adapter.submitList(rows)
        // An empty list leaves the rows shown.
        adapter.submitList(emptyList())
        assertEquals(rows.size, adapter.itemCount)

        // indexOfFirst gives -1 for a type that is not in the rows.
        fun bound(type: String): ItemAdditionalInfoBinding {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, rows.indexOfFirst { it.type == type })
            return ItemAdditionalInfoBinding.bind(holder.itemView)
        }

        bound("MULTIPLE_NETWORK").contentLayout.performClick()
        // The network row passes the operator's id, 7.
        assertEquals(listOf<Int?>(7), networksOpened)

        val ekyc = bound("EKYC")
        assertEquals(View.VISIBLE, ekyc.trailingIcon.visibility)
        ekyc.trailingIcon.performClick()
        // The tooltip text is the localized one-time eKYC string.
        assertEquals(listOf(LocaleHolder.ekycOneTimeTooltip()), tooltips)
        // Rows with values show them instead of a network list.
        assertEquals(View.GONE, ekyc.contentContainer.visibility)
        ekyc.contentLayout.performClick()
        // A tap on a row with a value passes null, not the operator's id.
        assertEquals(listOf<Int?>(7, null), networksOpened)
    }
}
