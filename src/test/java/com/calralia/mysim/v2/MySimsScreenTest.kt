/*
 * Renders the My eSIMs screen in a Robolectric activity against the stub backend and waits for the
 * card of the account's one eSIM. It registers an account, issues it an eSIM and builds the view
 * model. It then sets the screen as the activity's content. It first waits for the model's Loaded
 * state to give the operator name, and then for a semantics node whose text equals that name.
 */
package com.calralia.mysim.v2

import stubs.client
import robolectric.NoEvents
import robolectric.awaitNodes
import robolectric.awaitValue
import analytics.Mobilytics
import analytics.MySimsAnalytics
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.TrekTheme
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubBackend

// The My eSIMs list screen shows the account's eSIM card from the stub backend.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MySimsScreenTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    /**
     * runCatching keeps a failing close from hiding the test's own result.
     */
    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun theScreenShowsTheAccountsEsimCard() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        stub.issueSim("ana@example.com", 101)
        val vm = MySimsViewModel(api, MySimsAnalytics(Mobilytics(emptyList())), NoEvents)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { MySimsScreen(0f, 0f, false, model = vm) } }

        // single() throws when the loaded list holds more or fewer than one card, so the name read
        // here belongs to the only card the screen can show.
        val operator = awaitValue { (vm.stateFlow.value.content as? MySimsUiState2.Content2.Loaded)?.items?.single()?.header?.operatorName }
        // orEmpty() makes nodes without a Text property count as non-matching instead of null; the
        // first node with a matching text entry ends the wait.
        activity.awaitNodes("the eSIM's card") { nodes ->
            nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == operator } }
        }
    }
}
