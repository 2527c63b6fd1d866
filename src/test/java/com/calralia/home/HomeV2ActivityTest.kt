package com.calralia.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Register
import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.SplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import flags.LaunchFlags
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.idleWhile
import usecase.IsUserLoggedInUseCase

// The start reaches the v1.5 home in the started program: launched with the v1.5 screens forced on (the splash's
// V15_FORCED launch extra), a signed-in user past the first launch who puts off an optional update is sent by the graph's HomeNavigator to
// HomeV2Activity, whose store tab lists the stub backend's countries, and whose profile button opens AppNavHost's auth graph.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w411dp-h4000dp")
class HomeV2ActivityTest {

    @get:Rule
    val app = StubApp()

    // The flag outlives the launch, as on a device; the next test's launch starts without it.
    @After
    fun clearFlag() { LaunchFlags.v15Forced = false }

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun afterPuttingOffAnUpdateTheV15HomeListsTheStoresCountriesAndItsProfileButtonOpensTheAuthGraph() {
        val context = ApplicationProvider.getApplicationContext<CalraliaApp>()
        runBlocking { context.calraliaSDK.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Past the first launch, as the tutorial's last page stores it.
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).firstTime = false
        app.stub.publishRelease(latest = "1.80.0", minimum = "1.70.0")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("V15_FORCED", true)).setup().get()
        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java, awaitNextStarted(splash)).setup().get()
        var home: Intent? = null
        idleWhile {
            afterSplash.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.let {
                // The optional update's "later" button.
                DialogCalraliaBinding.bind(it.requireView()).btLeft.performClick()
            }
            home = shadowOf(afterSplash).nextStartedActivity
            home == null
        }
        assertEquals(HomeV2Activity::class.java.name, home?.component?.className)

        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, home).setup().get()
        val wanted = listOf("Store", "France", "Japan")
        assertEquals(wanted, wanted.filter { it in awaitTexts(activity, wanted) })

        // The top bar's profile button navigates AppNavHost to NavAuth: the auth sheet with its two tabs.
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "top-navigation-bar_profile-button" }
            .config[SemanticsActions.OnClick].action!!()
        val auth = listOf("Log in", "Sign up")
        assertEquals(auth, auth.filter { it in awaitTexts(activity, auth) })
    }

    private fun awaitTexts(activity: HomeV2Activity, wanted: List<String>): List<String> {
        var shown: List<String> = emptyList()
        val until = System.currentTimeMillis() + 20_000
        while (!shown.containsAll(wanted) && System.currentTimeMillis() < until) {
            // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            Thread.sleep(10)
        }
        return shown
    }
}
