package app.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
}
