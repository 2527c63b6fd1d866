package com.calralia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config5.AppEnvironment
import com.google.firebase.FirebaseApp
import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.SplashActivity
import com.calralia.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import stubs.StubBackend

// The program's start: the application (its vendor SDKs' inits and the app graph, pa.AppComponent) and the
// launcher SplashActivity, over the stub backend, through AfterSplashActivity to the first launch's tutorial.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class CalraliaAppStartTest {

    private val stub = StubBackend.start()

    @After
    fun stop() {
        stub.close()
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
        // The manifest's provider started Firebase for this application; tests after it start their own.
        FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
    }

    private fun awaitNext(activity: Activity): Intent? {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun theLauncherReachesTheFirstLaunchsTutorialThroughTheAppGraph() {
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, stub.baseUrl)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val afterSplash = awaitNext(splash)!!
        assertEquals(AfterSplashActivity::class.java.name, afterSplash.component?.className)

        val next = awaitNext(Robolectric.buildActivity(AfterSplashActivity::class.java, afterSplash).setup().get())
        assertEquals(TutorialActivity::class.java.name, next?.component?.className)
    }
}
