/*
 * Runs SarRequestComponent against a stub backend. It registers a user and makes three data
 * requests through the use case. It then builds SarViewModel with every flag on, no events and an
 * SSO state of false. The test taps the request button, waits for the daily-limit text and checks
 * that the button's text is gone from the merged semantics tree.
 */
package app.presentation.sar

import stubs.client
import robolectric.awaitNodes
import robolectric.NoEvents
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.sar.SarViewModel
import com.calralia.sdk.model.Register
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SarRequestUseCaseFactory
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The data-request section: its button sends a request, and past the day's limit the warning takes its place.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SarRequestComponentTest {

    /**
     * Each test instance starts its own stub server, and stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    /**
     * Waits through awaitNodes for the first semantics node that matches; the label names what was
     * awaited.
     */
    private fun awaitNode(activity: ComponentActivity, match: (SemanticsNode) -> Boolean) = activity.awaitNodes("the node") { it.firstOrNull(match) }

    /**
     * Returns a node's texts, or an empty list when it has no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theFourthRequestOfTheDayShowsTheLimitInsteadOfTheButton() {
        // Registers a user on the stub backend before any request is made.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val request = SarRequestUseCaseFactory.create(api) { true }
        // Three direct requests use up the day's allowance, so the request made through the button
        // is the fourth.
        runBlocking { repeat(3) { request.execute() } }
        val vm = SarViewModel(
            request, FeatureFlagChecker { true },
            NoEvents,
            object : GetIsSsoLoggedInUseCase { override suspend fun execute() = FetchState.Content(false) },
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SarRequestComponent(vm) }

        // Matching both the text and a click action picks the clickable button rather than a node
        // that only holds the text.
        val button = awaitNode(activity) { "REQUEST MY DATA" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the click action directly instead of dispatching a touch.
        button.config[SemanticsActions.OnClick].action!!.invoke()

        // Waiting for the limit text lets the request and the state change finish before the tree
        // is read.
        awaitNode(activity) { "You can make up to 3 requests per day" in it.texts() }
        // Merged nodes are read here, so text held by the button's children still counts as the
        // button's.
        val left = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { it.texts() }
        // The message lists every remaining text, to show what was on screen if the button is
        // still there.
        assertFalse("the button still shows: $left", "REQUEST MY DATA" in left)
    }
}
