/*
 * Signs a member in through the StubApp rule, then has a separate client register a second account
 * and claim the member's share code. It then starts the home activity and taps through the screens
 * by their visible texts, until a node carries the transactions sheet's title.
 */
package app.referral.nav

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.menu.ProfileMenuItem
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNodes
import robolectric.signIn
import robolectric.tapWhenShown
import stubs.client
import trek.components.BottomNavItem

// The referral graph in the home screen's navigation: the profile tab's refer-and-earn row opens the screen, and once a
// friend's claim of the member's code is listed, its "Show more" opens the transactions sheet.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h3000dp")
class ReferralGraphTest {

    /**
     * StubApp is a JUnit rule, so its setup and teardown run around each test.
     */
    @get:Rule
    val app = StubApp()

    @Test
    fun showMoreOnTheReferAndEarnScreenOpensTheTransactionsSheet() {
        app.signIn()
        // The claim is made through a separate client, so the member's own session stays untouched
        // and the member's history then has a claim to list.
        runBlocking {
            val code = (appSdk.getShareCode() as FetchState.Content).value.code
            app.stub.client().run {
                register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
                applyReferralCode(code)
            }
        }
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        // The taps go in navigation order, since each text is on screen only after the tap before
        // it.
        home.tapWhenShown(BottomNavItem.Profile.title)
        home.tapWhenShown(ProfileMenuItem.ReferAndEarn.title)
        home.tapWhenShown("Show more")

        // The lambda yields null until some node's text equals the sheet's title, and yields that
        // node once one does.
        home.awaitNodes("the transactions sheet") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Zenvedex and transaction history" } == true }
        }
    }
}
