/*
 * Checks the user settings source built by createUserSettingsSource against a local stub backend.
 * The login check, preference store and source all use one stub client, and the currency use cases
 * are fixed fakes that list USD and EUR, with EUR marked selected. Each read runs the source under
 * runBlocking and gets an Either: Right with the settings, or Left when the source reports the
 * server unavailable.
 */
package app.settings

import stubs.client
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import arrow.core.Either
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

@RunWith(RobolectricTestRunner::class)
class UserSettingsSourceTest {

    private val stub = StubBackend.start()

    private val api = stub.client()

    private val signedIn = object : IsUserLoggedInUseCase {
        // Login state comes from the same stub client that the tests register through.
        override suspend fun invoke() = api.isLoggedIn()
    }

    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        signedIn,
    )

    private val settings = createUserSettingsSource(
        object : DispatcherProvider { override fun getIo() = Dispatchers.IO },
        signedIn,
        object : GetSelectedCurrencyUseCase {
            // Picks the first currency flagged selected, which is EUR with the list below; first
            // throws if none is flagged.
            override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first { it.selected }
        },
        object : GetListOfCurrencies {
            override suspend fun invoke() = listOf("USD", "EUR").map { Currency.Named(it, it, it == "EUR", it, it) }
        },
        preferences,
        api,
    )

    @After
    fun stop() = stub.close()

    private fun read() = runBlocking { settings() }

    @Test
    fun theSavedWelcomeToggleComesBackFromTheServerOrFromThisDevice() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // A new account reads the welcome flag as false and the currency as USD from the server,
        // not the EUR the fake marks selected.
        assertEquals(Either.Right(UserSettingsParams(false, "USD")), read())

        // Seen on this device only: the local flag counts too.
        preferences.isLoyaltyStatusShownToUser = true
        assertTrue(read().getOrNull()!!.isLoyaltyWelcomeViewed)

        preferences.isLoyaltyStatusShownToUser = false
        // Saves the toggle and EUR on the server while the local flag is off, so the next read can
        // only get them from the server.
        val saved = runBlocking { api.fetchUserSettings(UserSettingsParams(isLoyaltyWelcomeViewed = true, currency = "EUR")) }
        assertEquals(FetchState.Content(UserSettingsParams(true, "EUR")), saved)
        assertEquals(Either.Right(UserSettingsParams(true, "EUR")), read())
    }

    @Test
    fun guestsGetTheSelectedCurrencyAndAnUnreachableServerIsUnavailable() {
        // With no account registered, the read takes EUR from the selected-currency fake and
        // reports the welcome as viewed.
        assertEquals(Either.Right(UserSettingsParams(true, "EUR")), read())

        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Closing the stub after registering makes the signed-in read fail, and that failure comes
        // back as Left Unavailable.
        stub.close()
        assertEquals(Either.Left(LoyaltyOnboardUseCase.Result.Unavailable), read())
    }
}
