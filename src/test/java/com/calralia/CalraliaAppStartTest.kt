package com.calralia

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
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.awaitNextStarted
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


    @Test
    fun theLauncherReachesTheFirstLaunchsTutorialThroughTheAppGraph() {
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, stub.baseUrl)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val afterSplash = awaitNextStarted(splash)!!
        assertEquals(AfterSplashActivity::class.java.name, afterSplash.component?.className)

        val next = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, afterSplash).setup().get())
        assertEquals(TutorialActivity::class.java.name, next?.component?.className)
    }
}
