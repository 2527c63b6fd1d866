/*
 * Renders RenameSimScreen over a RenameSimViewModel that uses the stub's API client, then types a
 * name and taps the rename button. The test reads the eSIM back from the same stub until its label
 * matches. Because typing, tapping and reading go through one backend, the final assertion checks
 * the saved label and not just screen state.
 */
package app.brivedex.renamesim

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import app.fetch.flow.FetchState
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The rename-eSIM sheet: a name typed into its field is saved on the eSIM at the stub backend by
// its rename button.
@RunWith(RobolectricTestRunner::class)
class RenameSimScreenTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    /**
     * Finds the first merged node that has the given test tag and is clickable. first throws if no
     * node matches, so a missing button fails the test here.
     */
    private fun RootForTest.tagged(tag: String): SemanticsNode =
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag && SemanticsActions.OnClick in it.config }

    @Test
    fun theTypedNameIsSavedOnTheEsim() {
        // The account is registered before the eSIM is issued to its email, and the eSIM's id
        // becomes the PackageRequest.
        val sim = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            PackageRequest(stub.issueSim("ana@example.com", 101))
        }
        val viewModel = RenameSimViewModel(api)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RenameSimScreen(sim, "", viewModel) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = root(activity.window.decorView)!!

        // The first node accepting SetText is taken as the name field, and invoking SetText
        // replaces its text with Trip.
        val field = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Trip"))
        // Idling lets the typed text recompose before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        root.tagged("rename-sim-button").config[SemanticsActions.OnClick].action!!.invoke()
        // Polls up to 100 times, sleeping 20 ms and idling the looper, until the fetched label is
        // Trip. Once it matches, the remaining passes only fetch again.
        repeat(100) {
            if (runBlocking { (api.fetchSimItem(sim) as? FetchState.Content)?.value?.label } != "Trip") {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // The label is read once more outside the loop, so a save that never arrives fails the
        // test here.
        assertEquals("Trip", runBlocking { (api.fetchSimItem(sim) as FetchState.Content).value.label })
    }
}
