package app.autorenewal.choose

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.NoEvents
import robolectric.ViewModelHost
import robolectric.root
import stubs.StubBackend
import stubs.client

// The renewal's payment chooser: it lists the saved cards from the stub backend, and the card chosen
// goes back to the screen beneath (the eSIM's renewal) as "renewals_card_id".
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ChoosePaymentMethodSheetTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private lateinit var nav: NavHostController

    @After
    fun stop() {
        // Later tests in this JVM wait for frames.
        ShadowChoreographer.setPaused(false)
        stub.close()
    }

    private fun nodes(host: ViewModelHost): List<SemanticsNode> {
        (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun await(host: ViewModelHost, text: String): SemanticsNode {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            nodes(host).firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }?.let { return it }
            check(System.currentTimeMillis() < end) { "\"$text\" not shown" }
            Thread.sleep(25)
        }
    }

    @Test
    fun theSavedCardsAreListedAndTheChosenOneIsHandedBack() {
        val card = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            val setup = (api.getSetupIntent() as FetchState.Content).value
            stub.confirmSetup(setup.setupIntentId!!, "visa", "4242", "12", "2030")
            api.saveCreditCard(SaveCreditCardRequest(setup.setupIntentId, "Work"))
            (api.getUserCards() as FetchState.Content).value.single()
        }
        ViewModelHost.viewModels = mapOf(ChooseCardViewModel::class.java to { ChooseCardViewModel(api, NoEvents) })
        val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        host.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = "renewal") {
                    composable("renewal") { entry ->
                        val chosen by entry.savedStateHandle.getStateFlow<Int?>("renewals_card_id", null).collectAsState()
                        BasicText("renewal card $chosen")
                    }
                    composable("choose") { ChoosePaymentMethodSheet() }
                }
            }
        }
        // The chooser shimmers while it loads: with the choreographer paused, frames come only as idleFor moves the clock.
        ShadowChoreographer.setPaused(true)
        nav.navigate("choose")

        await(host, "Work").config[SemanticsActions.OnClick].action!!()
        await(host, "Use card").config[SemanticsActions.OnClick].action!!()

        await(host, "renewal card ${card.id}")
        assertEquals("renewal", nav.currentDestination?.route)
    }
}
