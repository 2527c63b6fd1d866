package com.calralia.offlinemode

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config5.AppEnvironment
import com.calralia.CalraliaApp
import com.calralia.additionalinfo.presentation.CoverageListingScreen
import com.calralia.common.databinding.ItemInstallationViewBinding
import com.calralia.offlinemode.databinding.HeaderOfflineSimFragmentBinding
import com.calralia.offlinemode.databinding.ItemOfflineSimBinding
import com.calralia.offlinemode.databinding.OfflineModeSavedEsimBinding
import com.calralia.offlinemode.databinding.OfflineModeGardaTixDetailBinding
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding
import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity
import com.calralia.offlinemode.holder.OfflineHeaderHolder
import com.calralia.offlinemode.holder.OfflineSavedSimViewHolder
import com.calralia.sdk.model.PackageRequest
import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.SplashActivity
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
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.esimRows
import robolectric.esimTab
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.laidOut
import robolectric.signIn
import robolectric.startedAgain

// The saved eSIMs as the offline screen's "continue" opens them, for a signed-in user: the list reads the account's
// installations saved for offline use; the current tab lists the current eSIMs (ICCID, operator, its country), the
// archived tab the archived ones; the header marks the tab shown (the chosen tab's button on the tab background, the other
// on a plain colour).
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OfflineModeSavedEsimActivityTest {

    @get:Rule
    val app = StubApp()

    private fun rows(list: RecyclerView) =
        laidOut(list).filter { list.getChildViewHolder(it) is OfflineSavedSimViewHolder }.map(ItemOfflineSimBinding::bind)
            .map { listOf(it.titleText, it.priceText, it.dataText).map { view -> view.text.toString() } }

    private fun header(list: RecyclerView) =
        HeaderOfflineSimFragmentBinding.bind(laidOut(list).first { list.getChildViewHolder(it) is OfflineHeaderHolder })

    // The labels of the header's tab buttons, the marked one first.
    private fun tabs(list: RecyclerView) = header(list).let { listOf(it.firstTabButton, it.secondTabButton) }
        .sortedBy { it.background is ColorDrawable }.map { it.text.toString() }

    private fun content(activity: android.app.Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    // The saved eSIMs as the offline screen's continue opens them.
    private fun openSaved(
        intent: Intent = Intent(ApplicationProvider.getApplicationContext<CalraliaApp>(), OfflineModeSplashActivity::class.java),
    ): OfflineModeSavedEsimActivity {
        val offline = Robolectric.buildActivity(OfflineModeSplashActivity::class.java, intent).setup().get()
        OfflineModeSplashBinding.bind(content(offline)).secondaryButton.performClick()
        return Robolectric.buildActivity(OfflineModeSavedEsimActivity::class.java, shadowOf(offline).nextStartedActivity).setup().get()
    }

    @Test
    fun theCurrentTabListsTheCurrentEsimsAndTheArchivedTabTheArchivedOnes() {
        app.signIn()
        // Bleu Mobile covers France; Eurolink three countries.
        val current = app.stub.issueSim("ana@example.com", 101)
        val archived = app.stub.issueSim("ana@example.com", 300)
        runBlocking { appSdk.archiveSim(PackageRequest(archived)) }

        val list = OfflineModeSavedEsimBinding.bind(content(openSaved())).recyclerView

        val iccid = { id: Int -> "8900%014d".format(id) }
        assertEquals(listOf(listOf(iccid(current), "Bleu Mobile", "France")), awaitValue { rows(list).takeIf { it.isNotEmpty() } })

        assertEquals(listOf("Current eSIMs", "Archived eSIMs"), tabs(list))

        header(list).firstTabButton.performClick()
        val archivedRows = awaitValue { rows(list).takeIf { it.singleOrNull()?.first() == iccid(archived) } }
        assertEquals("Eurolink", archivedRows.single()[1])
        assertEquals(listOf("Archived eSIMs", "Current eSIMs"), tabs(list))
    }

    // Signed in, two eSIMs seen on home's eSIM tab; the app started again with the backend unreachable (its host unknown,
    // as with no connection): the splash opens the offline mode, whose saved eSIMs are both, with their installation data.
    @Test
    fun offlineTheStartOpensTheOfflineModeWithTheEsimsSeenOnline() {
        app.signIn()
        val sims = listOf(app.stub.issueSim("ana@example.com", 101), app.stub.issueSim("ana@example.com", 101))
        val home = homeOnEsimTab()
        idleWhile { esimRows(esimTab(home).recyclerView).size < 2 }
        assertEquals(2, esimRows(esimTab(home).recyclerView).size)

        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, "http://calralia.invalid/")
        shadowOf(home.requireActivity()).clearNextStartedActivities()
        startedAgain()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val offline = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, awaitNextStarted(splash)!!).setup().get())!!
        assertEquals(OfflineModeSplashActivity::class.java.name, offline.component?.className)

        val saved = openSaved(offline)
        val list = OfflineModeSavedEsimBinding.bind(content(saved)).recyclerView
        val iccid = { id: Int -> "8900%014d".format(id) }
        assertEquals(sims.map { listOf(iccid(it), "Bleu Mobile", "France") }, awaitValue { rows(list).takeIf { it.size == 2 } }.sortedBy { it[0] })
        ItemOfflineSimBinding.bind(laidOut(list).first { list.getChildViewHolder(it) is OfflineSavedSimViewHolder }).actionButton.performClick()
        val detail = Robolectric.buildActivity(OfflineModeGardaTixDetailActivity::class.java, shadowOf(saved).nextStartedActivity).setup().get()
        val steps = ItemInstallationViewBinding.bind(OfflineModeGardaTixDetailBinding.bind(content(detail)).accessDataView.getChildAt(0)).subtitleText
        assertEquals("1. Turn on the eSIM for mobile data\n2. Turn on data roaming", awaitValue { steps.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    // A row's access-data button opens that eSIM's installation detail, which shows the steps to reach its data.
    @Test
    fun aRowsAccessDataButtonOpensItsDataSteps() {
        app.signIn()
        app.stub.issueSim("ana@example.com", 101)
        val saved = openSaved()
        val list = OfflineModeSavedEsimBinding.bind(content(saved)).recyclerView
        awaitValue { laidOut(list).firstOrNull { list.getChildViewHolder(it) is OfflineSavedSimViewHolder } }
            .let(ItemOfflineSimBinding::bind).actionButton.performClick()

        val detail = Robolectric.buildActivity(OfflineModeGardaTixDetailActivity::class.java, shadowOf(saved).nextStartedActivity).setup().get()
        val steps = ItemInstallationViewBinding.bind(OfflineModeGardaTixDetailBinding.bind(content(detail)).accessDataView.getChildAt(0)).subtitleText
        assertEquals("1. Turn on the eSIM for mobile data\n2. Turn on data roaming", awaitValue { steps.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    // A row's footer opens its operator's coverage when the operator covers several countries; a one-country row's does nothing.
    @Test
    fun aSeveralCountryRowsFooterOpensItsCoverage() {
        app.signIn()
        app.stub.issueSim("ana@example.com", 101)
        app.stub.issueSim("ana@example.com", 300)
        val saved = openSaved()
        val list = OfflineModeSavedEsimBinding.bind(content(saved)).recyclerView
        val rows = awaitValue {
            laidOut(list).filter { list.getChildViewHolder(it) is OfflineSavedSimViewHolder }.map(ItemOfflineSimBinding::bind).takeIf { it.size == 2 }
        }.associateBy { it.priceText.text.toString() }
        fun coverage() = saved.supportFragmentManager.fragments.filterIsInstance<CoverageListingScreen>()

        rows.getValue("Bleu Mobile").footerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, coverage().size)
        rows.getValue("Eurolink").footerLayout.performClick()
        awaitValue { coverage().singleOrNull() }
    }
}
