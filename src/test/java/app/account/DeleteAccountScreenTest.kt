/*
 * Drives the delete-account screen end to end inside a Robolectric activity. It registers a user
 * on the stub backend, then hosts DeleteAccountScreen in a NavHost whose start destination is
 * home. The view model is built directly on the stub client. The composition receives an
 * AppNavigator wrapping the same NavHostController and an enabled BackCallback through composition
 * locals. The test taps a reason, Continue and Delete account, then checks where navigation
 * landed, the back stack, the back callback and the login state.
 */
package app.account

import stubs.client
import robolectric.awaitNodes
import analytics.Mobilytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.navigation.toRoute
import app.backhandler.BackCallback
import app.backhandler.LocalBackCallback
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.deleteaccount.contract.NavDeleteAccount
import com.calralia.navigation.NavHome
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The delete-account sheet from the reasons page to deletion against the stub, ending on the profile tab.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeleteAccountScreenTest {

    /**
     * Empties the shared LocaleHolder.maps as each test instance is created, so no map filled by
     * another test carries over.
     */
    init { LocaleHolder.maps.clear() }

    /**
     * JUnit creates one instance per test method, so each test gets its own stub backend, closed
     * by stop afterwards.
     */
    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun choosingAReasonAndConfirmingDeletesTheAccountAndOpensTheProfileTab() {
        val api = stub.client()
        // Creates the account before the screen exists, so the deletion has something to remove;
        // runBlocking finishes it before any UI step.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // The lambda supplies the fixed device id, and Mobilytics gets an empty sink list.
        val model = DeleteAccountViewModel(api, { "device-1" }, Mobilytics(emptyList()))
        // Starts enabled so the final assertion shows the flow switched it off.
        val back = BackCallback(enabled = true)
        // lateinit because the controller is only assigned inside the composition lambda.
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalBackCallback provides back) {
                NavHost(nav, startDestination = NavHome.store) {
                    composable<NavHome> { Text("home") }
                    composable<NavDeleteAccount> { DeleteAccountScreen(viewModel = model) }
                }
            }
        }
        // Idles the main looper so the first composition runs and the NavHost sets up its graph
        // before navigate is called on the controller.
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(NavDeleteAccount)
        // Picks the first node that both has a click action and a text entry exactly equal to the
        // label, so a plain Text with the same words is skipped.
        fun button(text: String) = activity.awaitNodes(text) { nodes ->
            nodes.firstOrNull { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }

        // The first node carrying a Selected property is taken as a reason option and clicked;
        // which reason that is depends on tree order.
        activity.awaitNodes("reasons") { nodes -> nodes.firstOrNull { SemanticsProperties.Selected in it.config } }.config[SemanticsActions.OnClick].action!!()
        button("Continue").config[SemanticsActions.OnClick].action!!()
        button("Delete account").config[SemanticsActions.OnClick].action!!()
        // Waits for the "home" Text of the NavHome destination, which shows the delete screen has
        // navigated away.
        activity.awaitNodes("home") { nodes -> nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "home" } } }

        // The current entry is decoded back into NavHome, and its initialDestination must be 3.
        assertEquals(3, nav.currentBackStackEntry!!.toRoute<NavHome>().initialDestination)
        // A null previous entry means home is alone on the back stack and the delete screen cannot
        // be returned to.
        assertNull(nav.previousBackStackEntry)
        assertFalse(back.isEnabled)
        // The client's session has ended along with the account.
        assertFalse(runBlocking { api.isLoggedIn() })
    }
}
