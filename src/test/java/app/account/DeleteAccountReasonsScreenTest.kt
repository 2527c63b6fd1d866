/*
 * Renders DeleteAccountReasonsScreenPage1 in a Robolectric ComponentActivity with reasons loaded
 * from StubBackend, and drives it through its merged semantics tree: typing text, tapping the last
 * selectable reason and pressing Continue. The callback should get the last reason with its reason
 * replaced by the typed text. The last reason should show as selected after typing. A load against
 * a closed stub should show only the network error title.
 */
package app.account

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import com.calralia.sdk.model.DeleteReason
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The delete-account reasons page: the reasons come from the backend, and the last one carries the text typed below the list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeleteAccountReasonsScreenTest {

    /**
     * Empties LocaleHolder.maps for each test instance, so texts such as the network error title
     * are looked up from the same state in every test.
     */
    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun theLastReasonCarriesTheTypedTextToTheCaller() {
        val api = stub.client()
        val reasons = runBlocking { api.getDeleteReasons() }
        val chosen = mutableListOf<DeleteReason>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DeleteAccountReasonsScreenPage1(reasons) { chosen += it } }
        // Each call idles the main looper first, so pending composition and state changes are
        // applied before the semantics nodes are read.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }

        // The first node that accepts SetText is the text field, and the text is typed before the
        // reason is tapped.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Moving abroad"))
        // The last node with the Selected property is the last reason, the one that carries the
        // typed text.
        nodes().last { SemanticsProperties.Selected in it.config }.config[SemanticsActions.OnClick].action!!()
        // The Continue button is found by its text among the nodes that have a click action.
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" } && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast assumes the load succeeded; copy(reason = ...) builds the expected value from
        // the last reason the backend sent.
        val last = (reasons as app.fetch.flow.FetchState.Content).value.last()
        assertEquals(listOf(last.copy(reason = "Moving abroad")), chosen)
    }

    @Test
    fun theLastReasonShowsSelectedWhenTappedAfterTypingText() {
        val reasons = runBlocking { stub.client().getDeleteReasons() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DeleteAccountReasonsScreenPage1(reasons) {} }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }

        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Moving abroad"))
        nodes().last { SemanticsProperties.Selected in it.config }.config[SemanticsActions.OnClick].action!!()

        // Selected is read from a fresh tree after the tap, so it shows the state after
        // recomposition.
        assertEquals(true, nodes().last { SemanticsProperties.Selected in it.config }.config[SemanticsProperties.Selected])
    }

    @Test
    fun aFailedLoadSaysWhyInsteadOfLeavingThePageBlank() {
        // Closing the stub before loading makes getDeleteReasons fail, so the page gets an error
        // state instead of reasons.
        stub.close()
        val reasons = runBlocking { stub.client().getDeleteReasons() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DeleteAccountReasonsScreenPage1(reasons) {} }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Exactly one text is expected, which shows the page renders the error title and no
        // reasons or buttons.
        assertEquals(listOf(LocaleHolder.networkErrorTitle()), texts)
    }
}
