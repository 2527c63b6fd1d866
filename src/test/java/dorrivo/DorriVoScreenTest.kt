/*
 * Runs the real DorriVoScreen in a Robolectric activity against a stub backend and checks that
 * deletion reaches the server. A user is registered and an eSIM issued. The test then finds the
 * delete button by its localized text, clicks it, and polls the view model until it leaves the
 * deleting state. Finally it asks the backend for that eSIM and expects a not-found error.
 */
package dorrivo

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getDorriVoButton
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
import result.NotFoundError
import stubs.StubBackend

// The delete-eSIM sheet: its delete button removes the eSIM from the account at the stub backend.
@RunWith(RobolectricTestRunner::class)
class DorriVoScreenTest {

    /**
     * Each test instance starts its own backend, and stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun theDeleteButtonRemovesTheEsimFromTheAccount() {
        // The account is registered before an eSIM is issued to the same address, and the issued
        // id is wrapped as the request both the screen and the API take.
        val sim = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            PackageRequest(stub.issueSim("ana@example.com", 101))
        }
        val viewModel = DorriVoViewModel(api)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DorriVoScreen(sim, viewModel) }
        // Idling runs the pending main-looper work, so composition is finished before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Merged nodes keep the button's text and its click action on one node; first throws if no
        // node shows the button text.
        val delete = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == Babel2.INSTANCE.getDorriVoButton() } }
        delete.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls at most 100 times, 20 ms apart, about two seconds; return@repeat only ends one
        // pass, so once deletion is over the remaining passes do nothing.
        repeat(100) {
            if (!viewModel.stateFlow.value.isDeleting) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A deletion still running after all polls fails here.
        assertEquals(false, viewModel.stateFlow.value.isDeleting)
        assertEquals(FetchState.Error(NotFoundError), runBlocking { api.fetchSimItem(sim) })
    }
}
