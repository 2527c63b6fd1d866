/*
 * Runs the startup data loader against a local stub backend and checks what it returns for a newly
 * registered account. The startupLoader helper wires the loader from the same providers the app
 * graph uses, and those providers share one logged-in check, one preference store and one
 * selected-currency use case. The test passes a counting flag refresher so it can check that the
 * refresh ran exactly once during a load.
 */
package app.settings

import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.convert.ModelConverter
import app.di2.DispatcherProvider
import app.di3.AppModule
import app.environment2.Environment2
import app.localization.LocaleHolder
import app.localization.submitPayment
import app.loyalty.LoyaltyState
import app.referral3.ReferralContentRepository
import app.referral3.TrialReferralContentRepository
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.multicurrency.usecase.GetSelectedCurrencyUseCaseImpl
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.Version
import com.calralia.startup.di.LoyaltyOnboardUseCaseProvider
import com.calralia.startup.di.StartupModule
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteconfig.FeatureFlagRefresher
import stubs.StubBackend

// The splash's startup data as the graph builds its loader (startupSequence), over the stub backend.
@RunWith(RobolectricTestRunner::class)
class StartupDataLoaderTest {
    private val stub = StubBackend.start()
    private val environment = object : Environment2 { override fun getUrl() = stub.baseUrl }
    private val sdk = CalraliaApiImpl(environment)
    /**
     * Unconfined starts dispatched work in the caller's thread instead of on a pool, so the loads
     * run inside runBlocking.
     */
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
    /**
     * Counts the refresh calls made through the flag refresher that loader() passes in.
     */
    private var refreshes = 0

    @After
    fun stop() = stub.close()

    private fun loader() = startupLoader(sdk, environment, dispatchers, object : FeatureFlagRefresher {
        override suspend fun refresh() { refreshes++ }
    })

    @Test
    fun theLaunchDataCarriesTheVersionCheckAndTheAccountsCurrencyAfterTheFlagsRefresh() = runBlocking {
        // The account is registered before the load, so the selected currency comes from that
        // account, here USD.
        sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))

        // The cast fails the test if the loader returns anything other than Success.
        val current = loader().loadStartupData("1.72.0") as LoyaltyState.Success
        assertEquals(Version(1, ""), current.version)
        assertEquals("USD", current.selectedCurrency)
        assertEquals(1, refreshes)
    }
}

/** The splash's startup loader as the graph builds it (startupSequence), for the stub backend at [environment]. */
fun startupLoader(
    sdk: CalraliaApiImpl,
    environment: Environment2,
    dispatchers: DispatcherProvider,
    flags: FeatureFlagRefresher = object : FeatureFlagRefresher { override suspend fun refresh() = Unit },
): StartupDataLoader {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val noEvents = NoEvents
    // The preference store, the currency selection and the onboarding use case all get this one
    // logged-in use case, so they see the same login state.
    val loggedIn = StartupModule.providesIsUserLoggedInUseCase(dispatchers, sdk)
    // Opens the app's own private shared-preferences file under Robolectric's application context.
    val preferences = ImplPreferenceStorage(
        context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), loggedIn,
    )
    // The same currencies instance goes to the onboarding use case and directly to the loader.
    val currencies = AppModule.provideOrderService(sdk)
    val selected = AppModule.provideSelectedCurrency(
        GetSelectedCurrencyUseCaseImpl(AppModule.provideOrderStorage(), loggedIn, Mobilytics(emptyList()), sdk, noEvents),
    )
    // The referral and trial referral repositories share this one tracker.
    val generalSettings = AppModule.provideOrderTracker(Mobilytics(emptyList()), sdk, noEvents)
    return StartupDataLoader(
        LoyaltyOnboardUseCaseProvider.provideLoyaltyOnboardUseCase(dispatchers, loggedIn, preferences, selected, currencies, sdk),
        StartupModule.provideStartupUseCase(sdk),
        currencies,
        dispatchers,
        object : ServerSettingsSource {
            // Each settings fetch is routed to LocaleHolder.submitPayment with the test context
            // and the stub environment.
            override suspend fun fetchSettings(key: String) { LocaleHolder.submitPayment(context, environment, key) }
        },
        AppModule.bindUseCase(ReferralContentRepository(generalSettings)),
        AppModule.bindUseCaseImpl(TrialReferralContentRepository(generalSettings)),
        selected,
        flags,
        ModelConverter.convert(sdk),
    )
}
