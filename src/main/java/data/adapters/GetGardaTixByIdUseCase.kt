package data.adapters

import arrow.core.Either
import com.calralia.sdk.model.GardaTix

/** Loads one eSIM's installation by its id; written from its implementation (create) and caller. */
interface GetGardaTixByIdUseCase {
    suspend fun execute(id: Int): Either<Failure, GardaTix>

    data object Failure
}
