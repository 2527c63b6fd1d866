/*
 * Finds one SIM by id in the list that GetMySimsUseCase returns for a filter. Errors from the list
 * call are turned into FindSimError values, and bind stops the either block at the first such
 * error.
 */
package app.calralia.gateway

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem

class FindSimInteractor(
    private val getMySimsUseCase: GetMySimsUseCase
) : FindSimUseCase {

    override suspend fun find(displayMode: ListFilter, simId: Int, forceRefresh: Boolean): Either<FindSimUseCase.FindSimError, SimItem> {
        return either {
            val sims = getMySimsUseCase.getMySims(displayMode, forceRefresh)
                .mapLeft { error ->
                    when (error) {
                        is GetMySimsUseCase.GetMySimsError.NoConnection -> FindSimUseCase.FindSimError.NoConnection
                        else -> FindSimUseCase.FindSimError.GenericError(error.errorMessage)
                    }
                }
                .bind()

            // The first SIM with a matching id wins. An empty list or a list with no match raises
            // SimNotFoundError.
            sims.firstOrNull { it.id == simId }
                ?: raise(FindSimUseCase.FindSimError.SimNotFoundError)
        }
    }
}
