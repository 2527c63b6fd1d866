/*
 * Runs EmailChangeViewModel against a stub backend per test instance, feeding it intents and
 * watching the effects it emits on sharedFlow. A scope on Dispatchers.Main, which Robolectric runs
 * on the main looper, keeps both flows collected, and effects land in a list that await polls and
 * clears. changeToWorkAddress takes a registered user through the first PIN and the new-address
 * submission. After that, each test sends a PIN for the new address.
 */
package app.config3

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import app.cache.RefreshPolicy
import app.config3.EmailChangeViewModel.EmailChangeEffect
import app.config3.EmailChangeViewModel.Intent
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import com.calralia.sdk.model.Register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The e-mail change against the stub backend: a PIN to the old address, the new address with the
// password, then the PIN sent to the new address.
@RunWith(RobolectricTestRunner::class)
class EmailChangeViewModelTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val model = EmailChangeViewModel(api, Mobilytics(emptyList()))
    private val effects = mutableListOf<EmailChangeEffect>()
    /**
     * Collection starts at construction, before any intent, so effects emitted later reach the
     * list; stop cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.stateFlow.collect { } }
        launch { model.sharedFlow.collect { effects += it } }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Polls for up to ten seconds, idling the main looper so the collectors run, and returns the
     * first matching effect. A match clears the whole list, so any earlier effects are dropped and
     * the next await sees only newer ones.
     */
    private fun await(effect: (EmailChangeEffect) -> Boolean): EmailChangeEffect {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            effects.firstOrNull(effect)?.let { effects.clear(); return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came: $effects")
    }

    private fun changeToWorkAddress() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Idles so the collectors launched on the main looper are running before the first intent
        // is handled.
        shadowOf(Looper.getMainLooper()).idle()
        model.handleIntent(Intent.InitiateEmailChange)
        // Retries up to 1000 times, 10 ms apart, until the stub has issued a PIN for the old
        // address; firstNotNullOf throws if none ever comes.
        val pin = (1..1000).firstNotNullOf { stub.pinForEmailChange("ana@example.com") ?: null.also { Thread.sleep(10) } }
        model.handleIntent(Intent.VerifyPinInitiate(pin))
        await { it == EmailChangeEffect.PinVerificationSuccess }
        model.handleIntent(Intent.SubmitNewEmail("ana@work.example", "secret1"))
        assertEquals(EmailChangeEffect.EmailChangeIntent("ana@work.example"), await { it is EmailChangeEffect.EmailChangeIntent })
    }

    @Test
    fun thePinSentToTheNewAddressConfirmsIt() {
        changeToWorkAddress()
        // The new address's PIN is read at once; the !! assumes the stub issued it before the
        // EmailChangeIntent effect arrived.
        model.handleIntent(Intent.VerifyPinEmail(stub.pinForEmailChange("ana@work.example")!!, "ana@work.example"))

        await { it == EmailChangeEffect.EmailChangePinVerified }
        assertEquals(EmailChangeViewModel.EmailChangeState.Success, model.stateFlow.value.emailChangeState)
        assertEquals("ana@work.example", (runBlocking { api.fetchUser(RefreshPolicy.Force.INSTANCE) } as FetchState.Content).value.email)
    }

    @Test
    fun aWrongPinForTheNewAddressIsRefused() {
        changeToWorkAddress()
        // Picks whichever of 0000 and 1111 differs from the issued PIN, so the code sent is
        // certain to be wrong.
        val wrong = if (stub.pinForEmailChange("ana@work.example") == "0000") "1111" else "0000"
        model.handleIntent(Intent.VerifyPinEmail(wrong, "ana@work.example"))

        assertEquals(EmailChangeEffect.Error("This code is not valid"), await { it is EmailChangeEffect.Error })
        // The error text is kept in the state as well as emitted as an effect.
        assertEquals("This code is not valid", model.stateFlow.value.errorMessage)
    }
}
