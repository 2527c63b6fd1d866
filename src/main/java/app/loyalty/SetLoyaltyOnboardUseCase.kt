package app.loyalty

import arrow.core.Either
import com.calralia.sdk.model.UserSettingsParams

/**
 * Saves the user's settings on the server: whether the loyalty welcome was seen, or the currency.
 * Written from its callers (the store, packages, profile and currency view models) and its
 * implementation, `app.referral2.UserSettingsRepository`.
 */
interface SetLoyaltyOnboardUseCase {
    suspend operator fun invoke(isLoyaltyWelcomeViewed: Boolean): Either<Error, UserSettingsParams>

    suspend operator fun invoke(code: String): Either<Any, UserSettingsParams>

    sealed interface Error {
        data object SettingsFetchFailed : Error
    }
}
