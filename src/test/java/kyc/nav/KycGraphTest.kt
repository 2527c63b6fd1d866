package kyc.nav

import android.Manifest
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.fetch.flow.FetchState
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.VerificationStatus
import com.ixrerex.defaultui.IxrerexActivity
import kotlinx.coroutines.runBlocking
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
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitNodes
import robolectric.signIn
import robolectric.tapWhenShown

// The KYC sheets as the program opens them: in the v1.5 home, a signed-in user's store tab opens Japan's product screen,
// whose Sakura Data plan needs an identity check with the destination (the stub's operator fields). Its verify button
// opens the tips sheet, which asks for the address first; the check then starts with it at the backend, and the
// product screen opens the vendor's scan with the check's token.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class KycGraphTest {

    @get:Rule
    val app = StubApp()

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun verifyingAPlanThatNeedsKycAsksTheAddressStartsTheCheckAndOpensTheVendorsScan() {
        app.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("Japan")

        val banner = "To purchase this eSIM, please have a valid ID ready for identity verification."
        val plan = home.awaitNodes("Sakura Data's plan") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "package-card_package-esim" && "3 GB" in texts(it) }
        }
        home.awaitNodes("the identity banner") { nodes -> nodes.firstOrNull { banner in texts(it) } }
        plan.config[SemanticsActions.OnClick].action!!()
        home.tapWhenShown("Verify ID")
        home.tapWhenShown("Start verification")
        home.awaitNodes("the address field") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("1-1 Marunouchi, Tokyo"))
        home.tapWhenShown("Continue")

        val scan: Intent = awaitNextStarted(home) ?: throw AssertionError("the vendor's scan never started")
        assertEquals(IxrerexActivity::class.java.name, scan.component?.className)
        val transactionId = app.stub.transactionOfToken(scan.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN")!!)
        assertEquals(listOf("1-1 Marunouchi, Tokyo"), app.stub.destinationsOf(transactionId))
        val check = runBlocking { appSdk.getKycSessionStatus(TransactionRequest(transactionId)) } as FetchState.Content
        assertEquals(VerificationStatus.PENDING, check.value.status)
    }
}
