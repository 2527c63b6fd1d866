/*
 * Stores a SIM item under a SIM id on the IO dispatcher and returns either the repository's
 * ApiError or, on success, the item it was given.
 */
package app.widget2

import arrow.core.Either
import arrow.core.raise.either
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import com.calralia.sdk.model.SimItem
import result.ApiError
import dispatch.CardsDispatcher
import kotlinx.coroutines.withContext

class SaveWidgetSimUseCase2(
    private val dispatchers: DispatcherProvider,
    private val saveWidgetSimRepository: Deferred,
) : SaveWidgetSimUseCase {

    override suspend fun saveWidgetSim(simId: Int, sim: SimItem): Either<ApiError, SimItem> =
        withContext(dispatchers.io) {
            // The repository reply is typed Any? and discarded by the map below, so its content
            // never affects the result.
            either<ApiError, Any?> {
                with(ConfiguredRaiser(this, CardsDispatcher)) { saveWidgetSimRepository.sendPairVia(simId, sim) }
            }.map { sim } // the given item is returned, not the stored one
        }

}
