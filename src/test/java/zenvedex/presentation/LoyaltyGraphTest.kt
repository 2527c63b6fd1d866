package zenvedex.presentation

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.menu.ProfileMenuItem
import app.referral2.RedeemRequest
import app.referral2.RedeemerImpl
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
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
import trek.components.BottomNavItem

// The loyalty graph in the home screen's navigation: the profile tab's membership row opens the loyalty screen, whose
// "Show more" (offered once the member has a transaction, here a redeemed voucher's credit) opens the transactions sheet.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class LoyaltyGraphTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun showMoreOnTheLoyaltyScreenOpensTheTransactionsSheet() {
        app.signIn()
        app.stub.issueVoucher("TRIP5", 500)
        runBlocking {
            RedeemerImpl(appSdk).redeem(RedeemRequest.VoucherCode("", "TRIP5"))
        }
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown(BottomNavItem.Profile.title)
        home.tapWhenShown(ProfileMenuItem.ZenvedexMembership.title)
        home.tapWhenShown("Show more")

        home.awaitNodes("the transactions sheet") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Zenvedex and transaction history" } == true }
        }
    }
}
