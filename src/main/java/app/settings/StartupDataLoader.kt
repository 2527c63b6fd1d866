/*
 * Builds the startup LoyaltyState on the provider's io dispatcher. Feature flags are refreshed
 * first. Five lookups then run concurrently on the default dispatcher inside one coroutine scope,
 * and the version, welcome-viewed flag and selected currency are read back from the results by
 * position. Referral banner and order information load after those. A ResourceException becomes
 * LoyaltyState.Failure after going through ErrorMapper; any other throwable is rethrown wrapped by
 * ErrorWrapper. The CallGuard is completed on every exit path.
 */
package app.settings

import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.loyalty.LoyaltyState
import app.referral3.BannerInfoUseCase
import app.referral3.GetOrderUseCase
import app.util.LocaleContextHelper
import arrow.core.getOrElse
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.sdk.model.Version
import app.functional.ErrorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import usecase.LoyaltyOnboardUseCase
import remoteconfig.FeatureFlagRefresher
import sdk.eligibility.BannedUserChecker
import java.util.Locale

/**
 * Loads startup data from multiple data sources
 */
class StartupDataLoader(
    private val getLoyaltyOnBoardUseCase: LoyaltyOnboardUseCase,
    private val startupVersion: SettingsSource,
    private val getListOfCurrencies: GetListOfCurrencies,
    private val calraliaDispatchers: DispatcherProvider,
    private val babelLoader: ServerSettingsSource,
    private val getReferralInformationBannerInfoUseCase: BannerInfoUseCase,
    private val getReferralInformationUseCase: GetOrderUseCase,
    private val getSelectedCurrencyUseCase: GetSelectedCurrencyUseCase,
    private val featureFlagInitializer: FeatureFlagRefresher,
    private val isBanned: BannedUserChecker,
) : StartupDataProvider {

    override suspend fun loadStartupData(languageTag: String): LoyaltyState = withContext(calraliaDispatchers.io) {
        // The guard is created outside the try so that the success path and both catch branches
        // can complete it.
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)

            // Initialize the feature flag system before executing UseCases
            featureFlagInitializer.refresh()

            // coroutineScope makes a failure in any async child cancel its siblings and rethrow
            // from here, so the error reaches the catch blocks below.
            val params = coroutineScope {
                val versionRef = async(Dispatchers.Default) {
                    raiser.unwrapOrRaise(startupVersion.fetch(languageTag))
                }
                val loyaltyWelcomeViewedRef = async(Dispatchers.Default) {
                    // A failed onboarding call does not fail startup; it falls back to treating
                    // the loyalty welcome as not viewed.
                    getLoyaltyOnBoardUseCase().getOrElse { UserSettingsParams(isLoyaltyWelcomeViewed = false) }
                }
                val babelTaskRef = async(Dispatchers.Default) {
                    // The tag comes from LocaleContextHelper, or from the JVM default locale when
                    // that returns null; for example "en_US" becomes "en-US" before the fetch.
                    val raw = LocaleContextHelper.currentLanguageTag()
                        ?: Locale.getDefault().toLanguageTag()
                    // Normalise underscores in the tag to hyphens.
                    val normalized = raw.replace("_", "-")
                    babelLoader.fetchSettings(normalized)
                }
                val bannedRef = async(Dispatchers.Default) {
                    isBanned()
                }
                val currencyRef = async(Dispatchers.Default) {
                    getSelectedCurrencyUseCase(getListOfCurrencies())
                }
                // awaitAll returns results in argument order, so indices 0 to 4 map to versionRef
                // through currencyRef; reordering this list means changing the index casts below.
                val responses = awaitAll(
                    versionRef,
                    loyaltyWelcomeViewedRef,

                    babelTaskRef,
                    bannedRef,
                    currencyRef
                )
                val version = responses[0] as Version
                val loyaltyWelcomeViewed = (responses[1] as UserSettingsParams).isLoyaltyWelcomeViewed
                // The cast expects the selected-currency use case to yield Currency.Named; any
                // other type throws ClassCastException, which lands in the Throwable branch.
                val startupCurrency = responses[4] as Currency.Named
                val currencyCode = startupCurrency.code
                // These two loads run one after the other, only after all parallel lookups have
                // finished.
                val bannerInfo = getReferralInformationBannerInfoUseCase.load()
                val referralInformation = getReferralInformationUseCase.load()
                LoyaltyState.Success(version, loyaltyWelcomeViewed, bannerInfo, referralInformation, currencyCode, startupCurrency.symbol)
            }
            guard.complete()
            params
        } catch (e: ResourceException) {
            guard.complete()
            // The resource error and the completed guard go to ErrorMapper, and the caller
            // receives a plain Failure state rather than an exception.
            ErrorMapper.map(e, guard)
            LoyaltyState.Failure
        } catch (e: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(e)
        }
    }
}
