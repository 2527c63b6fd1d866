package app.profile

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import app.localization.LocaleHolder
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.splash.SplashActivity
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNodes
import robolectric.says
import robolectric.signIn
import robolectric.tapWhenShown

// The v1.5 home's profile tab (HomeV2Activity, as HomeNavigator opens it): the signed-in user's "Account Information"
// row opens the account page the app's graph registers, with the account's address.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class ProfileGraphTest {

    init { LocaleHolder.maps.clear() }

    @get:Rule
    val app = StubApp()

    @Test
    fun accountInformationOpensTheAccountPage() {
        app.signIn()
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("Profile")
        home.tapWhenShown("Account Information")
        home.awaitNodes("the account's address") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "ana@example.com" }
        }
    }

    // The settings rows (rememberProfileConfiguration): this develop build lists Dev Options after them.
    @Test
    fun theDevelopBuildListsDevOptions() {
        app.signIn()
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("Profile")
        home.awaitNodes("the Dev Options row") { nodes -> nodes.firstOrNull { it.says("Dev Options") } }
    }

    // Dev Options open from that row (their view models from the app graph's factory); the endpoint chosen there and
    // the free-eSIM flag switched on hold after the restart the flags' Apply does (its Runtime.exit refused here).
    @Test
    fun devOptionsKeepTheChosenEndpointAndFlagAfterTheRestart() {
        app.signIn()
        val home = openDevOptions()
        home.tapWhenShown("Change Endpoint")
        home.tapWhenShown("Production")
        home.onBackPressedDispatcher.onBackPressed()
        home.tapWhenShown("Customize Feature Flags")
        home.freemiumSwitch().config[SemanticsActions.OnClick].action!!()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { home.tapWhenShown("Apply changes") }
        } finally {
            System.setSecurityManager(null)
        }
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val again = openDevOptions()
        again.tapWhenShown("Customize Feature Flags")
        assertEquals(ToggleableState.On, again.freemiumSwitch().config[SemanticsProperties.ToggleableState])
        again.onBackPressedDispatcher.onBackPressed()
        again.tapWhenShown("Change Endpoint")
        // A selected endpoint shows no danger label.
        val production = again.awaitNodes("Production") { nodes -> nodes.firstOrNull { it.says("Production") } }
        assertFalse(production.says("Danger"))
    }

    private fun openDevOptions(): HomeV2Activity {
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("Profile")
        home.tapWhenShown("Dev Options")
        return home
    }

    /** The flag list searched for "freemium" (as typed), and that flag's switch. */
    private fun HomeV2Activity.freemiumSwitch() = run {
        awaitNodes("the flags' search") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("freemium"))
        awaitNodes("the freemium switch") { nodes ->
            nodes.singleOrNull { SemanticsProperties.ToggleableState in it.config }?.takeIf { nodes.any { n -> n.says("freemium") } }
        }
    }
}
