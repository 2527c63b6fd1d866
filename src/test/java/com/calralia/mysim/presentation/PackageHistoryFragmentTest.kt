package com.calralia.mysim.presentation

import stubs.client
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import analytics.Mobilytics
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import app.util.Identifiable
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SimItem
import com.calvania.calralia.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStorage
import stubs.StubBackend

// The package-history sheet lists only the eSIM's ended packages (expired or finished).
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class PackageHistoryFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun onlyEndedPackagesAreListed() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)
        val current = (runBlocking { api.fetchSimItem(com.calralia.sdk.model.PackageRequest(simId)) } as FetchState.Content<SimItem>)
            .value.packagesInfo.single()
        FragmentHost.injectors = listOf(PackageHistoryFragmentInjector::class.java)
        FragmentHost.inject = { sheet ->
            sheet as PackageHistoryFragment
            PackageHistoryFragmentMembersInjector.injectLanguageCodeHelper(sheet, Identifiable { "en" })
            PackageHistoryFragmentMembersInjector.injectMobilytics(sheet, Mobilytics(emptyList()))
            PackageHistoryFragmentMembersInjector.injectPackageRepository(
                sheet, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStorage::class.java)) { _, _, _ -> null } as PreferenceStorage,
            )
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()

        val sheet = PackageHistoryFragment.newInstance(listOf(current, current.copy(id = current.id + 1, status = "EXPIRED")))
        sheet.show(activity.supportFragmentManager, "history")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }
}
