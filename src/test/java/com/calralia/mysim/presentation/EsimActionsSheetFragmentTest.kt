package com.calralia.mysim.presentation

import android.view.View
import app.fetch.flow.FetchState
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.mysim.databinding.EsimActionsSheetBinding
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitMoving
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.openEsimDetail
import robolectric.signIn

// The eSIM detail's toolbar icon opens the eSIM's actions sheet: an active eSIM's offers archiving it, which, once
// confirmed, the backend then keeps.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class EsimActionsSheetFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    private fun archived(id: Int) = runBlocking { (appSdk.fetchSimItem(PackageRequest(id)) as FetchState.Content<SimItem>).value.isArchived }

    @Test
    fun theDetailsActionsArchiveTheEsim() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val host = homeOnEsimTab()
        openEsimDetail(host, "8900%014d".format(id))
        val detail = host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().single()

        FragmentBriveDexBinding.bind(detail.requireView()).iconImage.performClick()
        val sheet = EsimActionsSheetBinding.bind(awaitMoving { detail.childFragmentManager.fragments.filterIsInstance<EsimActionsSheetFragment>().firstOrNull()?.view })
        assertEquals(View.GONE, sheet.tvUnarchive.visibility)
        sheet.tvArchive.performClick()
        // The archive asks first: nothing is archived until its confirmation's action button.
        val confirm = DialogCalraliaBinding.bind(awaitMoving { detail.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.view })
        assertFalse(archived(id))
        confirm.btRight.performClick()
        idleWhile { !archived(id) }
        assertTrue(archived(id))
    }
}
