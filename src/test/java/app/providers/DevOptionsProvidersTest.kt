/*
 * Builds the endpoint bindings straight from their module functions over Robolectric's application
 * context. It then checks which environment the provided function yields after each save and after
 * the reset that checkAvailability performs.
 */
package app.providers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.AppConfigProvider
import app.config5.AppEnvironment
import app.di2.DispatcherProvider
import app.endpoint.Endpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The dev options' endpoint bindings as the graph provides them, over the app's real preferences.
@RunWith(RobolectricTestRunner::class)
class DevOptionsProvidersTest {
    /**
     * Unconfined runs each dispatched block on the calling thread, so every read and write
     * finishes inside runBlocking's call.
     */
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
    /**
     * The configured default URL is Production's, which is the environment the function gives
     * while nothing is saved.
     */
    private val appConfig = object : AppConfigProvider {
        override val config = AppConfig(Endpoint.Production.value, "", "")
        override val packageName = "app"
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theSavedEndpointChoosesTheEnvironmentUntilItIsReset() = runBlocking {
        val prefs = PreferencesModule.providePreferences(ApplicationProvider.getApplicationContext<Context>())
        // provideFunction's result has to be cast to a suspend function. Each call reads the store
        // again, so a save made through a separate repository instance shows on the next call.
        val environment = FunctionModule.provideFunction(StoreModule.provideStore(prefs, dispatchers, appConfig))
            as suspend () -> AppEnvironment
        assertEquals(AppEnvironment.Production, environment())

        // Saving Staging yields Qa, and saving NxAlpha yields NxAlphaDevelopment.
        RepositoryModule.provideRepository(prefs, dispatchers).saveEndpoint(Endpoint.Staging)
        assertEquals(AppEnvironment.Qa, environment())
        RepositoryModule.provideRepository(prefs, dispatchers).saveEndpoint(Endpoint.NxAlpha)
        assertEquals(AppEnvironment.NxAlphaDevelopment, environment())

        // checkAvailability drops the saved choice, so the default, Production, comes back.
        SettingsModule.provideSettings(prefs, dispatchers).checkAvailability()
        assertEquals(AppEnvironment.Production, environment())
    }
}
