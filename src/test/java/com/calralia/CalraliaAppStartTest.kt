package com.calralia

import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.SplashActivity
import com.calralia.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted

// The program's start: the application (its vendor SDKs' inits and the app graph, pa.AppComponent) and the
// launcher SplashActivity, over the stub backend, through AfterSplashActivity to the first launch's tutorial.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class CalraliaAppStartTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theLauncherReachesTheFirstLaunchsTutorialThroughTheAppGraph() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val afterSplash = awaitNextStarted(splash)!!
        assertEquals(AfterSplashActivity::class.java.name, afterSplash.component?.className)

        val next = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, afterSplash).setup().get())
        assertEquals(TutorialActivity::class.java.name, next?.component?.className)
    }
}
