package com.calralia.loyalty.presentation.airmoneyhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calralia.loyalty.databinding.CvZenvedexTransactionHistoryBinding
import com.calralia.loyalty.databinding.FragmentLoyaltyBinding
import com.calralia.loyalty.databinding.FragmentZenvedexHistoryBinding
import com.calralia.loyalty.databinding.ItemTransactionHistoryBinding
import com.calralia.loyalty.presentation.LoyaltyFragment
import com.calralia.sdk.model.VoucherParams
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The credit history as the program opens it: Home's profile tab, its loyalty row, the history card's "show more" (shown
// past three credits), then the full history, which lists every credit the stub backend holds for the account, newest first.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ZenvedexHistoryFragmentTest {

    @get:Rule
    val app = StubApp()

    /** The rows [list] lays out, once its screen is attached to a window. */
    private fun rows(list: RecyclerView): List<ItemTransactionHistoryBinding>? {
        if (!list.isAttachedToWindow || (list.adapter?.itemCount ?: 0) == 0) return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { ItemTransactionHistoryBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun showMoreListsEveryCreditOfTheAccount() {
        app.signIn()
        val codes = listOf("TRIP1", "TRIP2", "TRIP3", "TRIP4")
        runBlocking { codes.forEach { app.stub.issueVoucher(it, 100); appSdk.applyVoucher(it, VoucherParams(it)) } }
        val home = homeOnProfileTab()
        home.requireActivity().findViewById<View>(R.id.secondLabel)!!.performClick()

        val card = CvZenvedexTransactionHistoryBinding.bind(FragmentLoyaltyBinding.bind(awaitScreen<LoyaltyFragment>(home).requireView()).transactionHistory.getChildAt(0))
        awaitValue { card.ctaButton.takeIf { it.visibility == View.VISIBLE } }.performClick()

        val history = FragmentZenvedexHistoryBinding.bind(awaitScreen<ZenvedexHistoryFragment>(home).requireView())
        val rows = awaitValue { rows(history.historyList) }
        assertEquals(codes.reversed().map { "Voucher $it" }, rows.map { it.titleText.text.toString() })
    }
}
