package com.calralia.mysim.presentation

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PackageRequest
import com.calvania.calralia.R
import app.fetch.flow.FetchState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitMoving
import robolectric.awaitValue
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.openEsimDetail
import robolectric.signIn
import robolectric.tapNode

// The eSIM detail's package history (its packages card's history button, shown while a package is current) lists only
// the eSIM's ended packages (expired or finished), and still lists them when recreated.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class PackageHistoryFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    @Test
    fun theDetailsHistoryListsOnlyTheEndedPackages() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        // Installed, its 30-day package runs out; a top-up then starts at once.
        runBlocking { appSdk.submitOrder(PackageRequest(id)) }
        app.stub.now += 31 * 86_400_000L
        app.stub.topUp(id, 100)

        val host = homeOnEsimTab()
        tapNode(openEsimDetail(host, "8900%014d".format(id)), "the history button") {
            it.config.getOrNull(SemanticsProperties.TestTag) == "my_packages_show_more"
        }
        val detail = host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().single()
        val sheet = awaitMoving { detail.childFragmentManager.fragments.filterIsInstance<PackageHistoryFragment>().firstOrNull()?.view?.takeIf { it.isAttachedToWindow } }
        // The rows as the list lays them out (the sheet's dialog shows it: its rows' Compose views need the window).
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        assertEquals(1, list.childCount)
    }

    @Test
    fun aRecreatedHistoryStillListsTheEndedPackages() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        runBlocking { appSdk.submitOrder(PackageRequest(id)) }
        app.stub.now += 31 * 86_400_000L
        app.stub.topUp(id, 100)
        @Suppress("UNCHECKED_CAST")
        val packages = (runBlocking { appSdk.fetchItems(PackageRequest(id)) } as FetchState.Content<List<PackageInfo>>).value
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        PackageHistoryFragment.newInstance(packages).show(home.get().supportFragmentManager, "history")
        home.get().supportFragmentManager.executePendingTransactions()

        // As on a rotation.
        home.recreate()
        val list = awaitValue { home.get().supportFragmentManager.findFragmentByTag("history")?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(1, list.adapter?.itemCount)
    }
}
