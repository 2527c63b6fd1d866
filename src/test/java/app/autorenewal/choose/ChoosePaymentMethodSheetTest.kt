package app.autorenewal.choose

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getGlobalDetailsLabel
import app.localization.getManagePaymentLabel
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.root
import robolectric.signIn

// The renewal's payment chooser as the v1.5 home reaches it: the eSIM detail's active renewal has "Manage payment", which
// opens the chooser over the saved cards from the stub backend; the card chosen goes back to the detail, which renews the
// eSIM with it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class ChoosePaymentMethodSheetTest {

    @get:Rule
    val app = StubApp()
    private var home: HomeV2Activity? = null

    @After
    fun stop() {
        // The detail's shimmers animate endlessly; later tests in this JVM wait for frames.
        home?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun nodes(host: HomeV2Activity): List<SemanticsNode> {
        (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    // Taps the first control that says [text], once one shows (up to 20 s).
    private fun tap(host: HomeV2Activity, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val node = nodes(host).firstOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!()
                return
            }
            check(System.currentTimeMillis() < end) { "\"$text\" not shown: " + nodes(host).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
            Thread.sleep(25)
        }
    }

    @Test
    fun theCardChosenRenewsTheEsim() {
        app.signIn()
        val sdk = appSdk
        val id = app.stub.issueSim("ana@example.com", 101)
        val (main, work) = runBlocking {
            listOf("Main", "Work").map { name ->
                val setup = (sdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
                app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
                (sdk.saveCreditCard(SaveCreditCardRequest(setup, name)) as FetchState.Content).value.id
            }
        }
        runBlocking { sdk.updateAutoRenewal(AutoRenewalRequest(CardReference(main), true, PackageRequest(id), null)) }
        val intent = HomeV2Activity.newIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, intent).setup().get().also { home = it }
        // The detail and the chooser shimmer while they load: with the choreographer paused, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)

        tap(activity, "My eSIMs")
        tap(activity, LocaleHolder.getGlobalDetailsLabel())
        tap(activity, Babel2.INSTANCE.getManagePaymentLabel())
        tap(activity, "Work")
        tap(activity, "Use card")

        val end = System.currentTimeMillis() + 10_000
        while (app.stub.renewalCardOf(id) != work && System.currentTimeMillis() < end) nodes(activity).also { Thread.sleep(25) }
        assertEquals(work, app.stub.renewalCardOf(id))
    }
}
