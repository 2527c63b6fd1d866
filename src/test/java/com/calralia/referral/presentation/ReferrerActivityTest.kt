package com.calralia.referral.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.fetch.flow.FetchState
import app.resources.ids2.createReferrerIntent
import app.localization.LocaleHolder
import app.localization.referralEarnSubtitle
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.referral.databinding.ActivityReferrerBinding
import com.calralia.referral.databinding.ItemReferrerRewardBinding
import com.calralia.sdk.model.Register
import com.calralia.splash.AfterSplashActivity
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import robolectric.idleWhile
import robolectric.homeOnProfileTab
import robolectric.signIn
import stubs.client

// The refer-and-earn screen as the profile tab's row opens it shows the signed-in account's referral code from the stub
// backend, and its history a reward row for each account that claimed the code.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ReferrerActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theProfilesReferRowOpensTheAccountsReferralCodeAndItsRewards() {
        app.signIn()
        val code = (runBlocking { appSdk.getShareCode() } as FetchState.Content).value.code
        runBlocking {
            for (name in listOf("Bo", "Cy")) app.stub.client().run {
                register(Register(name, null, false, "${name.lowercase()}@example.com", "secret1", "secret1", ""))
                applyReferralCode(code)
            }
        }
        val home = homeOnProfileTab().requireActivity()
        home.findViewById<View>(R.id.eleventhLabel)!!.performClick()
        val opened = awaitNextStarted(home)!!
        assertEquals(ReferrerActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(ReferrerActivity::class.java, opened).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

        // The referral module's binding of the same layout reads the code field.
        val binding = ActivityReferrerBinding.bind(root)
        awaitValue { binding.textFive.text.toString().takeIf { it == code } }
        // The screen's own binding of the layout holds the history list: its rows as laid out once attached to the window.
        val list = com.calralia.app.databinding.ActivityReferrerBinding.bind(root).historyList
        val rows = awaitValue {
            list.takeIf { it.isAttachedToWindow && it.visibility == View.VISIBLE && it.adapter?.itemCount == 2 }?.let {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                (0 until it.childCount).map { i -> ItemReferrerRewardBinding.bind(it.getChildAt(i)).textThree.text.toString() }
            }
        }
        assertEquals(listOf("Referral reward", "Referral reward"), rows)
    }

    // Opened to share (the app's share shortcut), the screen opens the share chooser once: coming back from it (a resume,
    // which fetches the code again) opens no second chooser.
    @Test
    fun theShareShortcutOpensTheChooserOnce() {
        app.signIn()
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<CalraliaApp>()
        val screen = Robolectric.buildActivity(ReferrerActivity::class.java, createReferrerIntent(context, share = true)).setup()
        assertEquals(Intent.ACTION_CHOOSER, awaitNextStarted(screen.get())?.action)
        screen.pause().resume()
        val end = System.currentTimeMillis() + 5_000
        idleWhile { shadowOf(screen.get()).peekNextStartedActivity() == null && System.currentTimeMillis() < end }
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    @After
    fun clearPendingReferral() {
        KeepUtils.referrer_code = ""
        KeepUtils.isWaitingForReferralBenefit = false
    }

    // A signed-in member's referral sign-up link (calralia://authSignup?referral=CODE): the splash routes it, home claims
    // the friend's code on resume and shows the credit it earned (the claim is a referral voucher; any other kind is
    // dropped), and the pending code is cleared.
    @Test
    fun aReferralLinkClaimsTheCodeAndHomeShowsItsCredit() {
        app.signIn()
        val code = (runBlocking { appSdk.getShareCode() } as FetchState.Content).value.code
        app.signIn("bo@example.com", name = "Bo")
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<CalraliaApp>()
        val link = Intent(context, AfterSplashActivity::class.java).putExtra("url", "calralia://authSignup?referral=$code")
        val splash = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get())!!
        assertEquals(AfterSplashActivity::class.java.name, splash.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        val dialog = awaitValue { home.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
        val reward = DialogCalraliaBinding.bind(dialog).rewardView
        fun texts(v: View): List<String> = (v as? android.widget.TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        assertTrue(LocaleHolder.referralEarnSubtitle("$3.00") in texts(reward))
        assertEquals("", KeepUtils.referrer_code)
        assertFalse(KeepUtils.isWaitingForReferralBenefit)
    }

    // The member follows a referral link with their own code: the backend refuses it and home says why.
    @Test
    fun homeShowsWhyItsOwnCodeWasRefused() {
        app.signIn()
        val code = (runBlocking { appSdk.getShareCode() } as FetchState.Content).value.code
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<CalraliaApp>()
        val link = Intent(context, AfterSplashActivity::class.java).putExtra("url", "calralia://authSignup?referral=$code")
        awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get())!!

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        val decor = home.window.decorView as ViewGroup
        awaitValue { (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == "This referral code is not valid" } }
    }
}
