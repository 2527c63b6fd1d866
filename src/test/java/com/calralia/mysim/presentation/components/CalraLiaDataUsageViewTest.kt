/*
 * Registers an account, issues it an eSIM for package 101, and fetches the item and usage from the
 * stub client. It inflates CalraLiaDataUsageView in the app theme. It checks that the content is
 * hidden before binding. After bind, it checks the total, the used amount and the remaining label,
 * and that the shimmer gives way to the content.
 */
package com.calralia.mysim.presentation.components

import stubs.client
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.remainingDataLabel
import com.calralia.mysim.databinding.CvCalraliaDataUsageBinding
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The eSIM detail's usage card, bound to an eSIM and its usage as the stub answers them.
@RunWith(RobolectricTestRunner::class)
class CalraLiaDataUsageViewTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aFiveGigabytePlanShowsItsTotalInGigabytesAndItsUsedDataInMegabytesOnceBound() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        // One PackageRequest wrapping the issued id serves both fetches.
        val sim = PackageRequest(stub.issueSim("ana@example.com", 101))
        val item = (api.fetchSimItem(sim) as FetchState.Content).value
        val usage = (api.getSimUsage(sim) as FetchState.Content).value
        // The theme wrapper lets the application context resolve the view's themed attributes at
        // inflation.
        val view = CalraLiaDataUsageView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia))
        val binding = CvCalraliaDataUsageBinding.bind(view.getChildAt(0))
        // Before bind, the content stays hidden.
        assertEquals(View.GONE, binding.contentLayout.visibility)

        view.bind(item, usage) {}

        // Package 101's plan shows its total as 5 GB. A freshly issued eSIM has used 0 MB.
        assertEquals("5 GB", binding.textTwentyThird.text.toString())
        assertEquals("0 MB", binding.textTwentyFourth.text.toString())
        assertEquals(LocaleHolder.remainingDataLabel(), binding.textSeventeenth.text.toString())
        // Comparing a pair checks both visibilities in one assertion: content shown, shimmer gone.
        assertEquals(View.VISIBLE to View.GONE, binding.contentLayout.visibility to binding.shimmerLoading.root.visibility)
    }
}
