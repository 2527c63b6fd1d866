package com.calralia.freemium

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calralia.CalraliaApp
import com.calralia.ui.profile.ProfileDirections
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitScreen
import robolectric.homeOnProfileTab
import robolectric.root
import robolectric.signIn

// The free-eSIM info screen as the profile's free-eSIM banner opens it (its directions on Home's navigation): its
// valid-destinations button opens the inner countries page, which lists the countries the stub backend gives a free package in.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class FreemiumInfoFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theValidDestinationsButtonOpensTheFreeCountries() {
        app.signIn()
        val home = homeOnProfileTab()
        home.navController.navigate(ProfileDirections.toFreemiumInfo())
        val screen = awaitScreen<FreemiumInfoFragment>(home)
        val view = screen.requireView()

        fun nodes() = root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        fun await(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                // Robolectric draws no frames: a layout pass stands in for the draw pass that places what changed.
                (root(view) as ViewRootForTest).view.requestLayout()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        val tag = "freemium_view_valid_destinations_button"
        await { root(view) != null && nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        // The tag is on the button's label; the tap goes to the button around it.
        generateSequence(nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        await { "France" in texts() }

        assertTrue("France in ${texts()}", "France" in texts())
    }
}
