/*
 * Contract for looking up one SIM by id, which fails with no connection, not found, or a generic
 * error that carries a message.
 */
package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem

interface FindSimUseCase {
    suspend fun find(displayMode: ListFilter, simId: Int, forceRefresh: Boolean): Either<FindSimError, SimItem>

    sealed interface FindSimError {
        data object NoConnection : FindSimError
        data object SimNotFoundError : FindSimError
        data class GenericError(val errorMessage: String) : FindSimError
    }
}
