package app.order2

import arrow.core.Either
import com.calralia.sdk.model.GardaTix

/** The user's eSIMs with their installation instructions; written from its implementation (ApnFetcherFactory). */
interface GetGardaTixInstructionListUseCase {
    suspend fun execute(forceRefresh: Boolean): Either<Failure, List<GardaTix>>

    data object Failure
}
