package app.widget2

import arrow.core.Either
import result.ApiError

/** Forgets the eSIM of a removed widget; written from WidgetSimRepositoryImpl and its callers. */
interface DeleteWidgetSimUseCase {
    suspend fun loadWidgetSim(simId: Int): Either<ApiError, Unit>
}
