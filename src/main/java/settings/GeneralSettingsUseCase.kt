/*
 * Declares a suspending settings load that yields the general settings or the single Failed error.
 */
package settings

import arrow.core.Either
import com.calralia.sdk.model.GeneralSettings

interface GeneralSettingsUseCase {
    suspend operator fun invoke(forceRefresh: Boolean): Either<GeneralSettingsError, GeneralSettings>

    sealed interface GeneralSettingsError {
        object Failed : GeneralSettingsError
    }
}
