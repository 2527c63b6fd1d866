/*
 * Sends the widget SIM request for a SIM id on the IO dispatcher and returns either an ApiError or
 * Unit, with no fallback value.
 */
package app.widget2

import dispatch.CardsDispatcher
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.withContext
import result.ApiError

class WidgetSimRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val widgetSimRepository: Deferred,

) : DeleteWidgetSimUseCase {

    override suspend fun loadWidgetSim(simId: Int): Either<ApiError, Unit> =
        withContext(dispatchers.io) {
            either {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // The id and the Deferred source go to emitContentVia inside the raise scope,
                    // and its result is discarded, so success yields Unit.
                    emitContentVia(widgetSimRepository, simId)
                }
            }
        }

}
