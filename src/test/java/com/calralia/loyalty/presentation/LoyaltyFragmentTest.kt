package com.calralia.loyalty.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.getLoyaltyTermsQuestion
import app.localization.redeemVoucherSubtitle
import app.localization.redeemVoucherTitle
import com.calralia.CalraliaApp
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.designsystem.databinding.CvLearnMoreBinding
import com.calralia.designsystem.databinding.CvTitleDescMiniBinding
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calralia.designsystem.databinding.ItemLearnMoreBinding
import com.calralia.designsystem.inputviews.CalraliaTextfield
import com.calralia.designsystem.learnmore.CvLearnMore
import com.calralia.loyalty.databinding.FragmentLoyaltyBinding
import com.calralia.modal.CalraliaDialog
import com.calvania.calralia.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The loyalty screen as the program opens it: the signed-in member taps the loyalty row on Home's profile tab, and the
// rank card shows the member's tier from the stub backend; its learn-more list's rows are the view model's items, and
// the terms row opens the loyalty programme's terms page, which shows the backend's page.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LoyaltyFragmentTest {

    @get:Rule
    val app = StubApp()

    private fun texts(view: View): List<String> =
        (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    private fun openLoyalty(): LoyaltyFragment {
        app.signIn()
        val home = homeOnProfileTab()
        home.requireActivity().findViewById<View>(R.id.secondLabel)!!.performClick()
        return awaitScreen<LoyaltyFragment>(home)
    }

    @Test
    fun theLoyaltyRowOpensTheMembersTier() {
        val card = openLoyalty().requireView().findViewById<View>(R.id.rankCard)!!
        awaitValue { "Traveler".takeIf { it in texts(card) } }
    }

    // The redeem card's title and description views show the voucher title and its explanation, each in its own place.
    @Test
    fun theRedeemCardShowsItsTitleAboveItsDescription() {
        val mini = FragmentLoyaltyBinding.bind(openLoyalty().requireView()).miniTitleDesc
        val card = CvTitleDescMiniBinding.bind(mini.getChildAt(0))
        awaitValue { card.title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(listOf(LocaleHolder.redeemVoucherTitle, LocaleHolder.redeemVoucherSubtitle),
            listOf(card.title.text.toString(), card.description.text.toString()))
    }

    @Test
    fun theLearnMoreRowsOpenTheTerms() {
        val loyalty = openLoyalty()
        val learnMore = loyalty.requireView().findViewById<CvLearnMore>(R.id.learnMore)!!
        val list: RecyclerView = CvLearnMoreBinding.bind(learnMore.getChildAt(0)).recyclerView
        val rows = awaitValue {
            val count = list.adapter?.itemCount?.takeIf { it > 0 } ?: return@awaitValue null
            list.requestLayout()
            (0 until count).map { ItemLearnMoreBinding.bind(list.findViewHolderForAdapterPosition(it)?.itemView ?: return@awaitValue null) }
        }
        // What the zenvedex is and how to earn it (placeholders without a label), then the programme's terms.
        assertEquals(listOf("", "", LocaleHolder.getLoyaltyTermsQuestion()), rows.map { it.title.text.toString() })

        rows[2].root.performClick()
        val started = awaitNextStarted(loyalty.requireActivity())!!
        assertEquals(WebContentActivity::class.java.name, started.component?.className)
        assertEquals(CustomContent.ReferralTermsConditions.id, started.getStringExtra("content_type"))

        // The terms page shows what the backend serves under that key.
        val page = Robolectric.buildActivity(WebContentActivity::class.java, started).setup().get()
        awaitValue { page.binding.titleView.text.toString().takeIf { it == "Referral terms" } }
        PbCalraliaLoadingBinding.bind(page.binding.loadingView.getChildAt(0)).animation.cancelAnimation()
        assertTrue("Credit is earned when an invited friend buys." in shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data)
    }

    /**
     * Runs the main looper a task at a time, its clock moving a frame whenever none is due or 100 tasks ran, until [done]
     * or 10 s have passed: unlike the awaits, which run every due task, a task that posts itself again cannot hold it.
     */
    private fun runUntil(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        var ran = 0
        while (!done() && System.currentTimeMillis() < end) {
            if (looper.isIdle || ++ran % 100 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(16)).also { Thread.sleep(1) }
            if (!looper.isIdle) looper.runOneTask()
        }
        return done()
    }

    // Each code redeemed from the screen's button shows the spinner until the backend answers, an unknown code first,
    // then an issued one; the spinner hides again after each.
    @Test
    fun eachRedeemedCodeHidesTheSpinnerAgain() {
        app.stub.issueVoucher("SPRING5", 500)
        val loyalty = openLoyalty()
        val screen = FragmentLoyaltyBinding.bind(loyalty.requireView())
        val spinner = PbCalraliaLoadingBinding.bind(screen.loading.getChildAt(0))
        try {
            listOf("NOSUCH1", "SPRING5").forEachIndexed { i, code ->
                screen.button.performClick()
                val dialog = awaitValue { loyalty.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
                dialog.findViewById<CalraliaTextfield>(R.id.textfield)!!.setText(code)
                dialog.findViewById<View>(R.id.bt_right)!!.performClick()
                val answered = { app.stub.requests.count { "users/me/voucher" in it } == i + 1 }
                assertTrue(code, runUntil { answered() && spinner.layout.visibility == View.GONE })
            }
        } finally {
            spinner.animation.cancelAnimation()
            // The screen closes, and its observers with it (a spinner posting itself would hold the looper at the end).
            loyalty.findNavController().popBackStack()
            runUntil { !loyalty.isAdded }
        }
    }
}
