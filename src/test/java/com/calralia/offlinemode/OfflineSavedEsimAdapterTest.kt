/*
 * Drives the offline saved-eSIM adapter directly, without an activity. setSimList takes a pair of
 * current and archived installations, and setCurrentTab chooses which side of the pair is listed.
 * View types read 0 for the header, 1 for an eSIM row and 3 for the empty state. A header holder
 * is then created and bound in a themed parent, and taps on its two buttons reach the listener as
 * view ids.
 */
package com.calralia.offlinemode

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calralia.offlinemode.databinding.HeaderOfflineSimFragmentBinding
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Operator
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The offline saved-eSIM list: a header with the current/archived tabs, then the chosen tab's
// eSIMs, or the empty state when that tab has none; the header's tab buttons report the tab tapped.
@RunWith(RobolectricTestRunner::class)
class OfflineSavedEsimAdapterTest {

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    /**
     * GardaTix is built positionally: only the id, a number text built from the id and the
     * operator are set, and the rest are null or false.
     */
    private fun installation(id: Int) = GardaTix(
        id, "8901$id", null, false, operator, null, null, null, null, null, null,
        false, null, null, null, null, null, false, null,
    )

    /**
     * The listener records only the view id of each tap, in tap order.
     */
    private val taps = mutableListOf<Int>()
    private val listener = object : OfflineEsimListClickListener {
        override fun onItemClick(viewId: Int, gardaTix: GardaTix?, isRefreshRequired: Boolean) {
            taps += viewId
        }
    }

    @Test
    fun eachTabListsItsOwnEsimsAndAnEmptyTabShowsTheEmptyState() {
        val adapter = OfflineSavedEsimAdapter(arrayListOf(), listener, false)
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        val sims = listOf(installation(1), installation(2)) to emptyList<GardaTix>()

        adapter.setSimList(sims)
        // On the default tab, the list is the header followed by both current eSIMs.
        assertEquals(listOf(0, 1, 1), types())

        // After setCurrentTab(1112) and a fresh setSimList, the list is the header and the empty
        // state, matching the empty second list of the pair.
        adapter.setCurrentTab(1112)
        adapter.setSimList(sims)
        assertEquals(listOf(0, 3), types())

        // The parent's context wraps the application context in the app theme for inflating the
        // header.
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia))
        val header = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(header, 0)
        val binding = HeaderOfflineSimFragmentBinding.bind(header.itemView)
        // The first button reports ARCHIVED_VIEW_ID and the second reports CURRENT_VIEW_ID, in the
        // order tapped.
        binding.firstTabButton.performClick()
        binding.secondTabButton.performClick()
        assertEquals(
            listOf(OfflineEsimListClickListener.ARCHIVED_VIEW_ID, OfflineEsimListClickListener.CURRENT_VIEW_ID),
            taps,
        )
    }
}
