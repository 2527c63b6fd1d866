/*
 * Contract for loading SIMs under a list filter, with a force-refresh flag. Every error type
 * carries a message that can be shown to the user.
 */
package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import app.localization.LocaleHolder
import app.localization.offlineYouAreOfflineLabel

interface GetMySimsUseCase {
    suspend fun getMySims(displayMode: ListFilter, forceRefresh: Boolean): Either<GetMySimsError, List<SimItem>>

    sealed class GetMySimsError(val errorMessage: String) {
        // Because this is a data object, the offline label is read only once, when the object is
        // first used.
        data object NoConnection : GetMySimsError(LocaleHolder.offlineYouAreOfflineLabel)
        data class GenericError(private val message: String) : GetMySimsError(message)
    }
}
