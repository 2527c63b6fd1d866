package usecase

import arrow.core.Either
import com.calralia.sdk.model.UserSettingsParams

/** The user's settings (currency, loyalty welcome seen…): local defaults for guests, the server's when signed in. */
interface LoyaltyOnboardUseCase {
    suspend operator fun invoke(): Either<Result, UserSettingsParams>

    sealed interface Result {
        /** The settings could not be loaded. */
        data object Unavailable : Result
    }
}
