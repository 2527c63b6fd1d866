package com.calralia.offlinemode

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.offlinemode.databinding.HeaderOfflineSimFragmentBinding
import com.calralia.offlinemode.databinding.ItemOfflineSimBinding
import com.calralia.offlinemode.databinding.OfflineModeSavedEsimBinding
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding
import com.calralia.offlinemode.holder.OfflineHeaderHolder
import com.calralia.offlinemode.holder.OfflineSavedSimViewHolder
import com.calralia.sdk.model.PackageRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitValue
import robolectric.laidOut
import robolectric.signIn

// The saved eSIMs as the offline screen's "continue" opens them, for a signed-in user: the list reads the account's
// installations saved for offline use; the current tab lists the current eSIMs (ICCID, operator, its country), the
// archived tab the archived ones.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OfflineModeSavedEsimActivityTest {

    @get:Rule
    val app = StubApp()

    private fun rows(list: RecyclerView) =
        laidOut(list).filter { list.getChildViewHolder(it) is OfflineSavedSimViewHolder }.map(ItemOfflineSimBinding::bind)
            .map { listOf(it.titleText, it.priceText, it.dataText).map { view -> view.text.toString() } }

    @Test
    fun theCurrentTabListsTheCurrentEsimsAndTheArchivedTabTheArchivedOnes() {
        app.signIn()
        // Bleu Mobile covers France; Eurolink three countries.
        val current = app.stub.issueSim("ana@example.com", 101)
        val archived = app.stub.issueSim("ana@example.com", 300)
        runBlocking { appSdk.archiveSim(PackageRequest(archived)) }

        val context = ApplicationProvider.getApplicationContext<CalraliaApp>()
        val offline = Robolectric.buildActivity(OfflineModeSplashActivity::class.java, Intent(context, OfflineModeSplashActivity::class.java)).setup().get()
        OfflineModeSplashBinding.bind(offline.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).secondaryButton.performClick()
        val saved = Robolectric.buildActivity(OfflineModeSavedEsimActivity::class.java, shadowOf(offline).nextStartedActivity).setup().get()
        val list = OfflineModeSavedEsimBinding.bind(saved.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).recyclerView

        val iccid = { id: Int -> "8900%014d".format(id) }
        assertEquals(listOf(listOf(iccid(current), "Bleu Mobile", "France")), awaitValue { rows(list).takeIf { it.isNotEmpty() } })

        val header = laidOut(list).first { list.getChildViewHolder(it) is OfflineHeaderHolder }
        HeaderOfflineSimFragmentBinding.bind(header).firstTabButton.performClick()
        val archivedRows = awaitValue { rows(list).takeIf { it.singleOrNull()?.first() == iccid(archived) } }
        assertEquals("Eurolink", archivedRows.single()[1])
    }
}
