package com.calralia.mysim.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.esimArchivedMessage
import app.localization.esimRenamedMessage
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.mysim.databinding.EsimActionsSheetBinding
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import com.calralia.ui.mysims.MySimFragment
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
import robolectric.esimRows
import robolectric.esimTab
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.moveWhile
import robolectric.openEsimDetail
import robolectric.signIn

// The eSIM detail's toolbar icon opens the eSIM's actions sheet: an active eSIM's offers archiving it, which, once
// confirmed, the backend then keeps, and renaming it; back on the list, the current tab shows the change.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class EsimActionsSheetFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    private fun archived(id: Int) = runBlocking { (appSdk.fetchSimItem(PackageRequest(id)) as FetchState.Content<SimItem>).value.isArchived }

    // Opens the detail of the list's first eSIM and its actions sheet.
    private fun openActions(host: NavHostFragment, id: Int): Pair<BriveDexFragment, EsimActionsSheetBinding> {
        openEsimDetail(host, "8900%014d".format(id))
        val detail = host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().single()
        FragmentBriveDexBinding.bind(detail.requireView()).iconImage.performClick()
        return detail to EsimActionsSheetBinding.bind(awaitMoving { detail.childFragmentManager.fragments.filterIsInstance<EsimActionsSheetFragment>().firstOrNull()?.view })
    }

    private fun dialog(detail: BriveDexFragment) =
        DialogCalraliaBinding.bind(awaitMoving { detail.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.view })

    // Waits until the detail's success alert says [message] (the action is done), then goes back (the system's) from the
    // detail: the list's rows as their labels once they are [expected] (up to 10 s).
    private fun backToList(host: NavHostFragment, detail: BriveDexFragment, message: String, expected: List<String>): List<String> {
        val decor = detail.requireActivity().window.decorView as ViewGroup
        idleWhile { decor.children.none { it is TextView && it.text.toString() == message } }
        detail.requireActivity().onBackPressedDispatcher.onBackPressed()
        fun labels() = (host.childFragmentManager.primaryNavigationFragment as? MySimFragment)?.view
            ?.let { esimRows(esimTab(host).recyclerView).map { it.tvApiStartedValue.text.toString() } }
        moveWhile { labels() != expected }
        return labels().orEmpty()
    }

    @Test
    fun theDetailsActionsArchiveTheEsimWhichLeavesTheCurrentTab() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        app.stub.issueSim("ana@example.com", 200)
        val host = homeOnEsimTab()
        val (detail, sheet) = openActions(host, id)
        assertEquals(View.GONE, sheet.tvUnarchive.visibility)
        sheet.tvArchive.performClick()
        // The archive asks first: nothing is archived until its confirmation's action button.
        val confirm = dialog(detail)
        assertFalse(archived(id))
        confirm.btRight.performClick()
        idleWhile { !archived(id) }
        assertTrue(archived(id))
        assertEquals(listOf("Sakura Data"), backToList(host, detail, LocaleHolder.esimArchivedMessage(), listOf("Sakura Data")))
    }

    @Test
    fun aNameGivenOnTheDetailShowsInTheList() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val host = homeOnEsimTab()
        val (detail, sheet) = openActions(host, id)
        sheet.tvRename.performClick()
        val rename = dialog(detail)
        rename.textfield.setText("Kyoto spring")
        rename.btRight.performClick()
        assertEquals(listOf("Kyoto spring"), backToList(host, detail, LocaleHolder.esimRenamedMessage(), listOf("Kyoto spring")))
    }
}
