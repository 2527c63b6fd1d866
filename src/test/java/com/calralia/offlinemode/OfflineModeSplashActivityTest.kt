package com.calralia.offlinemode

import robolectric.HiltGraph
import android.app.Application
import android.view.ViewGroup
import app.localization.LocaleHolder
import app.localization.offlineContinueButton
import app.localization.offlineYouAreOfflineLabel
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The screen shown when the app starts without internet: "continue" opens the saved eSIMs and
// leaves the offline screen, so Back does not return to it.
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineModeSplashActivityTest.GraphlessApp::class)
class OfflineModeSplashActivityTest {

    /** An application whose Hilt graph injects nothing (the splash has no injected fields). */
    class GraphlessApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(OfflineModeSplashInjector::class.java)

        override fun generatedComponent(): Any = graph.component
    }

    @Test
    fun continueOpensTheSavedEsimsAndClosesTheOfflineScreen() {
        val activity = Robolectric.buildActivity(OfflineModeSplashActivity::class.java).setup().get()
        val binding = OfflineModeSplashBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(LocaleHolder.offlineYouAreOfflineLabel, binding.titleText.text.toString())
        assertEquals(LocaleHolder.offlineContinueButton, binding.secondaryButton.text.toString())

        binding.secondaryButton.performClick()

        assertEquals(OfflineModeSavedEsimActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
