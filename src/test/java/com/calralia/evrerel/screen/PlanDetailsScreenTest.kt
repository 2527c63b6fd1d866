/*
 * Renders PlanDetailsScreen for package "101" in a plain ComponentActivity. Its view model uses a
 * client of a StubBackend that is started for each test and closed after it. root finds the
 * Compose root by searching the view tree depth first, and texts reads the text of every merged
 * semantics node. The test polls those texts for up to ten seconds until the package's detail text
 * appears.
 */
package com.calralia.evrerel.screen

import stubs.client
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.constants.evreRelDetailViewModel
import app.theme.TrekTheme
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The package-details sheet: the skeleton rows give way to the package's details from the stub backend.
@RunWith(RobolectricTestRunner::class)
class PlanDetailsScreenTest {

    /**
     * A new backend for each test instance, since JUnit constructs one instance per test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun thePackagesDetailsReplaceTheSkeleton() {
        val viewModel = evreRelDetailViewModel(api)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { PlanDetailsScreen(packageId = "101", onDismiss = {}, viewModel = viewModel) } }
        // With merging on, a node carries the texts of the children merged into it; each Text
        // property is a list, so one node can give several strings.
        fun texts() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The first idle runs the composition, which starts the load.
        shadowOf(Looper.getMainLooper()).idle()

        val until = System.currentTimeMillis() + 10_000
        while ("eKYC - Standard" !in texts() && System.currentTimeMillis() < until) {
            // Robolectric draws no frames: a layout pass each poll places what the late data changed.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            // idleFor advances the looper clock by 100 ms and runs what falls due; the sleep gives
            // the backend time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // The assertion message lists every text found, so a failure shows what was drawn instead.
        assertTrue("${texts()}", "Package details" in texts() && "eKYC - Standard" in texts() && "Top-up option" !in texts())
    }
}
