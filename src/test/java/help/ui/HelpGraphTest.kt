/*
 * Starts the home activity under the app's own application class with a stub-backed rule and taps
 * the tab labelled Help. It then waits for a node whose text exactly equals the help screen's
 * sentence. Reaching that node is the whole check; no other assertion follows.
 */
package help.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import robolectric.tapWhenShown

// The v1.5 home's help tab (HomeV2Activity, as HomeNavigator opens it) opens the help screen that its nav host registers.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class HelpGraphTest {

    /**
     * JUnit applies the rule around each test, and the activity is built inside the test body, so
     * it starts only once the rule is in place.
     */
    @get:Rule
    val app = StubApp()

    @Test
    fun theHelpTabOpensTheHelpScreen() {
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("Help")
        home.awaitNodes("the help screen") { nodes ->
            nodes.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "This is the help screen." } }
        }
    }
}
