package app.widget2

import arrow.core.Either
import com.calralia.sdk.model.SimItem
import result.ApiError

/** Keeps the eSIM chosen for a widget; written from SaveWidgetSimUseCase2 and its callers. */
interface SaveWidgetSimUseCase {
    suspend fun saveWidgetSim(simId: Int, sim: SimItem): Either<ApiError, SimItem>
}
