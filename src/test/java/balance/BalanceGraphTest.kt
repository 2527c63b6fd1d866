/*
 * Drives the home activity under Robolectric. It taps the profile tab, waits for a clickable node
 * whose first text starts with "Currency", and invokes that node's click action. It then checks
 * that the next activity the host started is the currency picker.
 */
package balance

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.multicurrency.ui.CurrencyActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNodes
import robolectric.tapWhenShown

// The v1.5 home (HomeV2Activity, as the app's HomeNavigator starts it, over the app graph): its profile tab's currency
// setting opens the currency picker that the app's balance graph registers in AppNavHost.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class BalanceGraphTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with empty
     * LocaleHolder maps.
     */
    init { LocaleHolder.maps.clear() }

    @get:Rule
    val app = StubApp()

    @Test
    fun theProfileTabsCurrencySettingOpensTheCurrencyPicker() {
        val host = Robolectric.buildActivity(HomeV2Activity::class.java, HomeV2Activity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        host.tapWhenShown("Profile")
        // The lambda returns the first match or null; requiring an OnClick action keeps a plain
        // label that starts with "Currency" from being picked.
        host.awaitNodes("the currency setting") { nodes ->
            nodes.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.startsWith("Currency") == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }.config[SemanticsActions.OnClick].action!!()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the next one, or null if none was started.
        assertEquals(CurrencyActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}
