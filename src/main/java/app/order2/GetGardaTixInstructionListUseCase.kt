package app.order2

import arrow.core.Either
import com.calralia.sdk.model.GardaTix

/**
 * The user's eSIM installation instructions; written from its implementation
 * ([ApnFetcherFactory]) and callers.
 */
interface GetGardaTixInstructionListUseCase {
    suspend fun execute(forceRefresh: Boolean): Either<Failure, List<GardaTix>>

    object Failure
}
