/*
 * Seeds the stub backend with a signed-in user, an eSIM and a saved card "Main" used for
 * auto-renewal, then opens the home activity and taps down to the new-card form. It types five
 * values, submits, and takes the vendor confirmation activity that Robolectric recorded. It
 * confirms the setup intent on the stub, feeds back a completed result, and checks that the
 * backend now lists both cards. The helpers nodes, await and tap share one pattern: force a
 * layout, advance the main looper's clock, then read the semantics tree.
 */
package cards.nav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getAddCreditCardButtonTitle
import app.localization.getAddNewCardTitle
import app.localization.getGlobalDetailsLabel
import app.localization.getManagePaymentLabel
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract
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

// The new-card screen as the program opens it: the v1.5 home's eSIM detail, its renewal's "Manage payment", the chooser's
// new card. The card typed in is confirmed at the payment vendor against the stub's setup intent (the vendor's server is
// not rebuilt: the test answers its confirmation screen), saved on the stub backend and handed back to the chooser.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class NewCardGraphTest {

    @get:Rule
    val app = StubApp()
    /**
     * Nullable so stop() can skip clearing content when a test failed before the activity was
     * built.
     */
    private var home: HomeV2Activity? = null

    @After
    fun stop() {
        // The detail's shimmers animate endlessly; later tests in this JVM wait for frames.
        home?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The pause lives on the shadow class rather than on one activity, so it is undone here
        // for the next test.
        ShadowChoreographer.setPaused(false)
    }

    private fun nodes(host: Activity, merged: Boolean = true): List<SemanticsNode> {
        (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Merged nodes put a button's label and click on one node; unmerged nodes keep each text
        // field separate.
        return root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
    }

    /**
     * Polls in real time every 25 ms for up to 20 s; found must return null until the thing shows,
     * and a timeout throws IllegalStateException naming what.
     */
    private fun <T> await(what: String, found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            found()?.let { return it }
            check(System.currentTimeMillis() < end) { "$what not shown" }
            Thread.sleep(25)
        }
    }

    /**
     * Matches the exact label, and only on an enabled node with a click action, so a
     * still-disabled button is waited out rather than tapped.
     */
    private fun tap(host: Activity, label: String) = await(label) {
        nodes(host).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config
        }
    }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun aCardTypedInIsConfirmedAtTheVendorSavedAndHandedBackToTheChooser() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val main = runBlocking {
            // The first card is saved the same way the second is confirmed later: a setup intent
            // from the app SDK, confirmed on the stub, then saved under an alias.
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            (appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Main")) as FetchState.Content).value.id
        }
        // Turns on auto-renewal for the eSIM's package with the Main card, giving the detail a
        // renewal to manage.
        runBlocking { appSdk.updateAutoRenewal(AutoRenewalRequest(CardReference(main), true, PackageRequest(id), null)) }
        val intent = HomeV2Activity.newIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, intent).setup().get().also { home = it }
        // Paused only after setup, so from here frames come only from the layout passes in
        // nodes().
        ShadowChoreographer.setPaused(true)

        tap(activity, "My eSIMs")
        tap(activity, LocaleHolder.getGlobalDetailsLabel())
        tap(activity, Babel2.INSTANCE.getManagePaymentLabel())
        tap(activity, Babel2.INSTANCE.getAddNewCardTitle())

        // Unmerged so each field is its own node; the form's fields are taken as the last five
        // editable nodes, and the wait lasts until at least five exist.
        val fields = await("the card form") { nodes(activity, merged = false).filter { SemanticsActions.SetText in it.config }.takeIf { it.size >= 5 }?.takeLast(5) }
        // The values are zipped onto the fields in screen order, so this list's order must match
        // the form's.
        listOf("Trips", "5555555555554444", "Ana Lima", "1230", "123").zip(fields).forEach { (value, field) ->
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
            // A layout pass after each entry lets the next field see the updated state.
            nodes(activity)
        }
        tap(activity, Babel2.INSTANCE.getAddCreditCardButtonTitle())

        // The vendor's confirmation screen gets the card against the stub's setup intent; it confirms it as the vendor would.
        val started = await("the vendor's confirmation") { nodes(activity).let { shadowOf(activity).nextStartedActivityForResult } }
        // The extra's key is not assumed: the first extra value of the confirmation-args type is
        // taken.
        val args = started.intent.extras!!.let { extras -> extras.keySet().firstNotNullOf { extras.get(it) as? PaymentLauncherContract.Args.IntentConfirmationArgs } }
        val confirm = args.confirmStripeIntentParams
        assertEquals("5555555555554444", (confirm.toParamMap()["payment_method_data"] as Map<*, *>).let { (it["card"] as Map<*, *>)["number"] })
        // The setup id is taken as the client secret with a trailing "_secret" removed;
        // removeSuffix leaves the string unchanged if that suffix is absent.
        val setup = confirm.clientSecret.removeSuffix("_secret")
        // The stub records this card as mastercard ending 4444, which is why the last assertion
        // expects "4444".
        app.stub.confirmSetup(setup, "mastercard", "4444", "12", "2030")
        val confirmed = SetupIntent(
            setup, null, 0L, null, confirm.clientSecret, null, false, null, null, listOf("card"),
            StripeIntent.Status.Succeeded, StripeIntent.Usage.OffSession, null, emptyList(), emptyList(), null, null,
        )
        // The result goes back under "extra_args" as a Completed payment wrapping a Succeeded
        // setup intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("extra_args", InternalPaymentResult.Completed(confirmed)))

        await("the card handed back") { nodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Trips" } } }
        val saved = runBlocking { (appSdk.getUserCards() as FetchState.Content).value }
        // Main was saved first and Trips second, so the backend lists them in that order.
        assertEquals(listOf("Main", "Trips"), saved.map { it.alias })
        assertEquals("4444", saved.last().lastFourDigits)
    }
}
