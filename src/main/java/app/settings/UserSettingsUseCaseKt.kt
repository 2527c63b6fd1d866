/*
 * Builds the use case that produces user settings for loyalty onboarding, with all work on the IO
 * dispatcher. Guests get settings built locally from the selected currency, with the welcome
 * marked as viewed and never a Left. For logged-in users, settings come from the SDK. Any error
 * there becomes Result.Unavailable. The viewed flag is also set when preferences record that the
 * loyalty status was shown.
 */
package app.settings

import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.raise.either
import arrow.core.right
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.UserSettingsParams
import kotlinx.coroutines.withContext
import dispatch.CardsDispatcher
import preferences.PreferenceStorage
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

public fun createUserSettingsSource(
    calraliaDispatchers: DispatcherProvider,
    isUserLoggedIn: IsUserLoggedInUseCase,
    getCurrencyUsecase: GetSelectedCurrencyUseCase,
    getListOfCurrenciesUseCase: GetListOfCurrencies,
    preferenceStorage: PreferenceStorage,
    calraliaSDK: SdkApi,
): LoyaltyOnboardUseCase =
    object : LoyaltyOnboardUseCase {
        override suspend fun invoke(): Either<LoyaltyOnboardUseCase.Result, UserSettingsParams> =
            withContext(calraliaDispatchers.io) {
                when (isUserLoggedIn.invoke()) {
                    false -> {
                        val currencies = getListOfCurrenciesUseCase.invoke()
                        // The selected currency must be Currency.Named; any other subtype makes
                        // this cast throw out of invoke instead of giving a Left.
                        val currency = getCurrencyUsecase.invoke(currencies) as Currency.Named
                        // Guests always start with the loyalty welcome viewed.
                        UserSettingsParams(
                            isLoyaltyWelcomeViewed = true,
                            currency = currency.code,
                        ).right()
                    }

                    true -> {
                        // Anything raised inside this either block ends up as a Left, which fold
                        // maps to Unavailable whatever the error was. On success the viewed flag
                        // is ORed with the stored preference, so a server value of false and a
                        // preference of true give true.
                        either {
                            ConfiguredRaiser(this, CardsDispatcher)
                                .unwrapOrRaise(calraliaSDK.getUserSettings())
                        }.fold(
                            ifLeft = { LoyaltyOnboardUseCase.Result.Unavailable.let(::Left) },
                            ifRight = { settings ->
                                settings.copy(
                                    isLoyaltyWelcomeViewed = settings.isLoyaltyWelcomeViewed || preferenceStorage.isLoyaltyStatusShownToUser,
                                ).right()
                            },
                        )
                    }
                }
            }
    }
