package com.calralia.orders.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calralia.HomeActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.orders.databinding.FragmentOrderDetailBinding
import com.calralia.orders.presentation.pdf.PDFReaderActivity
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calvania.calralia.R
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.root
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.openProfileTab
import robolectric.signIn
import stubs.post

// An order of a package that covers several countries, opened from the profile tab's orders row and the orders list:
// its card's country count opens the countries sheet through the order screens' navigator, and its receipt label the
// PDF viewer on the order's invoice.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OrderDetailFragmentTest {

    @get:Rule
    val app = StubApp()

    /** Orders package 300 as Ana and opens the order from the profile tab's list. */
    private fun openOrder(): HomeActivity {
        val token = app.signIn().token.value
        app.stub.post("v4/checkouts", token, """{"package_id":300}""")
        app.stub.markPaid(1)
        app.stub.post("v2/checkouts/1/complete", token, "{}")

        val (home, profile) = openProfileTab()
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        val row = awaitValue {
            val list = home.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown }
            list?.requestLayout()
            list?.getChildAt(0)?.let { clickable(it) }
        }
        row.performClick()
        awaitValue { fragments(home.supportFragmentManager).firstOrNull { it is OrderDetailFragment } }
        return home
    }

    private fun clickable(view: View): View? = view.takeIf { it.hasOnClickListeners() }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theCountryCountOpensTheOrderedPackagesCountries() {
        val activity = openOrder()
        val detail = fragments(activity.supportFragmentManager).first { it is OrderDetailFragment }.requireView()
        val count = awaitValue {
            // The detail's own Compose card (home has its own Compose view); Robolectric draws no frames, so a layout
            // pass each poll stands in for the draw pass.
            val owner = root(detail) ?: return@awaitValue null
            (owner as ViewRootForTest).view.requestLayout()
            // The innermost clickable that reads "3 …" (the card around it is clickable too).
            owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { n ->
                SemanticsActions.OnClick in n.config &&
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("3 ") }
            }.minByOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().size }
        }
        count.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        fun sheets() = fragments(activity.supportFragmentManager).filterIsInstance<SupportedCountrySearchFragment>()
        idleWhile { sheets().isEmpty() }
        assertEquals(1, sheets().size)
    }

    // The order's date (the stub's order had none, so the detail's date stayed blank), from its payment's time.
    @Test
    fun theOrderShowsItsDate() {
        val activity = openOrder()
        val date = awaitValue { activity.findViewById<TextView>(R.id.dateText)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(date, Regex("\\d{2} \\w+ \\d{4}, \\d{2}:\\d{2}").matches(date))
    }

    @Test
    fun theReceiptLabelOpensTheOrdersInvoiceInThePdfViewer() {
        val activity = openOrder()
        val label = activity.findViewById<View>(R.id.labelText)!!
        // The label opens the viewer at once; the invoice's address is there once the order has loaded.
        val started = awaitValue {
            label.performClick()
            shadowOf(activity).nextStartedActivity?.takeIf { !it.getStringExtra("pdf_url").isNullOrEmpty() }
        }
        assertEquals(PDFReaderActivity::class.java.name, started.component?.className)
        val pdf = URL(started.getStringExtra("pdf_url")).readBytes().decodeToString()
        assertTrue(pdf.startsWith("%PDF-") && "Receipt ORD-1001" in pdf)
    }

    @Test
    fun theLoadedOrdersDeleteButtonDeletesItAndTheListDropsIt() {
        val activity = openOrder()
        // The button shows once the order has loaded.
        val delete = awaitValue { activity.findViewById<View>(R.id.deleteButton)?.takeIf { it.isShown } }
        delete.performClick()
        val dialog = awaitValue<View> { fragments(activity.supportFragmentManager).filterIsInstance<CalraliaDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.bt_right)!!.performClick()
        idleWhile { fragments(activity.supportFragmentManager).any { it is OrderDetailFragment } }
        assertFalse(fragments(activity.supportFragmentManager).any { it is OrderDetailFragment })
        // The list it was opened from drops the order (its only one).
        val list = fragments(activity.supportFragmentManager).first { it is OrdersFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleWhile { list.adapter?.itemCount != 0 }
        assertEquals(0, list.adapter?.itemCount)
    }

    // The order is gone from the backend (deleted in another session) when the user confirms its delete: the failed
    // delete's message hides the spinner again.
    @Test
    fun aFailedDeleteHidesTheSpinnerAgain() {
        val activity = openOrder()
        val delete = awaitValue { activity.findViewById<View>(R.id.deleteButton)?.takeIf { it.isShown } }
        runBlocking { appSdk.markOrderAsRead(OrderIdRequest(1001)) }
        delete.performClick()
        val dialog = awaitValue<View> { fragments(activity.supportFragmentManager).filterIsInstance<CalraliaDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.bt_right)!!.performClick()
        val detail = fragments(activity.supportFragmentManager).first { it is OrderDetailFragment }.requireView()
        val spinner = PbCalraliaLoadingBinding.bind(FragmentOrderDetailBinding.bind(detail).loading.getChildAt(0))
        idleWhile { spinner.layout.visibility != View.GONE }
        assertEquals(View.GONE, spinner.layout.visibility)
    }
}
