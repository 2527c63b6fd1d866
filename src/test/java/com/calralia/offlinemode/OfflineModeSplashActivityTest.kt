package com.calralia.offlinemode

import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.offlineContinueButton
import app.localization.offlineYouAreOfflineLabel
import com.calralia.CalraliaApp
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp

// The screen shown when the app starts without internet, in the started program (started as AfterSplashActivity starts it
// for the offline mode): "continue" opens the saved eSIMs and leaves the offline screen, so Back does not return to it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OfflineModeSplashActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun continueOpensTheSavedEsimsAndClosesTheOfflineScreen() {
        val offline = Intent(ApplicationProvider.getApplicationContext(), OfflineModeSplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activity = Robolectric.buildActivity(OfflineModeSplashActivity::class.java, offline).setup().get()
        val binding = OfflineModeSplashBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(LocaleHolder.offlineYouAreOfflineLabel, binding.titleText.text.toString())
        assertEquals(LocaleHolder.offlineContinueButton, binding.secondaryButton.text.toString())

        binding.secondaryButton.performClick()

        assertEquals(OfflineModeSavedEsimActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
