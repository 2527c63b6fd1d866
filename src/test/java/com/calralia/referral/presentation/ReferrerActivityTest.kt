package com.calralia.referral.presentation

import android.view.View
import android.view.ViewGroup
import app.fetch.flow.FetchState
import com.calralia.CalraliaApp
import com.calralia.referral.databinding.ActivityReferrerBinding
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The refer-and-earn screen as the profile tab's row opens it shows the signed-in account's referral code from the stub backend.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ReferrerActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theProfilesReferRowOpensTheAccountsReferralCode() {
        app.signIn()
        val code = (runBlocking { appSdk.getShareCode() } as FetchState.Content).value.code
        val home = homeOnProfileTab().requireActivity()
        home.findViewById<View>(R.id.eleventhLabel)!!.performClick()
        val opened = awaitNextStarted(home)!!
        assertEquals(ReferrerActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(ReferrerActivity::class.java, opened).setup().get()

        // The referral module's binding of the same layout reads the code field.
        val binding = ActivityReferrerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        awaitValue { binding.textFive.text.toString().takeIf { it == code } }
    }
}
