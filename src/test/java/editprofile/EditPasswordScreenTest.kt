/*
 * Drives the edit-password screen end to end against a stub backend. A user is registered over the
 * real API client, and the screen is hosted in a three-destination nav graph that is reached
 * through the account page. Its three text fields are filled through semantics actions before the
 * submit button is pressed. The checks then read the nav back stack and log in with the new
 * password, so both navigation and the server-side change are covered. JUnit makes one instance
 * per test, so each test starts its own stub and closes it afterwards.
 */
package editprofile

import stubs.client
import robolectric.awaitNodes
import robolectric.root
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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.config3.PasswordUpdateViewModel
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.accountinfo.contract.nav.NavAccountInfo
import com.calralia.deleteaccount.contract.NavEditPassword
import com.calralia.navigation.NavHome
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The edit-password sheet against the stub: a valid new password is saved and the user goes back past the account page.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class EditPasswordScreenTest {

    /**
     * Empties the shared LocaleHolder.maps at construction, before any screen composes, so entries
     * left there by an earlier test in the same process do not carry over.
     */
    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun changingThePasswordSavesItAndReturnsHomeFlaggingTheUpdate() {
        val api = stub.client()
        // The account must exist with the old password before the screen runs, because the first
        // value typed below is that same password and the final login uses the new one.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // The view model uses the same client, so its update reaches the account registered above;
        // an empty sink list gives analytics nowhere to send.
        val model = PasswordUpdateViewModel(api, Mobilytics(emptyList()))
        // Assigned inside setContent, so it can only be read after the first composition has run.
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = NavHome.store) {
                    composable<NavHome> { Text("home") }
                    composable<NavAccountInfo> { Text("account") }
                    composable<NavEditPassword> { EditPasswordScreen(viewModel = model) }
                }
            }
        }
        // Idling the main looper runs the first composition so that nav is assigned before
        // navigate is called; without it the lateinit read would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // Builds a back stack of home, then account, then edit-password; the later check that no
        // previous entry remains shows the screen returns past the account page, not just one
        // step.
        nav.navigate(NavAccountInfo)
        nav.navigate(NavEditPassword)
        // Local helper matching the first node with a text entry exactly equal to the given text;
        // a partial match does not count.
        fun text(text: String) = activity.awaitNodes(text) { nodes -> nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }

        // Waits until exactly three editable nodes exist, so the fill below never runs against a
        // half-composed form.
        activity.awaitNodes("fields") { nodes -> nodes.filter { SemanticsActions.SetText in it.config }.takeIf { it.size == 3 }?.first() }
        // Reads the editable nodes again in tree order; the zip below relies on that order being
        // the old field, the new field, then the repeat field.
        val fields = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.SetText in it.config }
        // zip pairs values and fields one to one, so each of the three values lands on its own
        // field.
        listOf("secret1", "Secret2!", "Secret2!").zip(fields).forEach { (value, field) ->
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        }
        // The submit button's click action is invoked directly; waiting for the home text
        // afterwards shows the navigation has finished.
        text("Change").config[SemanticsActions.OnClick].action!!()
        text("home")

        // The flag lives in the current entry's saved state handle, and the current entry is home
        // at this point.
        assertEquals(true, nav.currentBackStackEntry!!.savedStateHandle.get<Boolean>("passwordUpdated"))
        assertNull(nav.previousBackStackEntry)
        // Content comes back only if the stub stored the new password.
        assertTrue(runBlocking { api.login("ana@example.com", "Secret2!") } is FetchState.Content)
    }
}
