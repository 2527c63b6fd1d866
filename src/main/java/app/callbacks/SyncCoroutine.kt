/*
 * Calls sendPairVia on the remote with ResultStrategy and the stored invoke flag, inside an
 * ApiError Raise context. Callers of run get no outcome and cannot tell success from failure.
 */
package app.callbacks

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import arrow.core.raise.fold
import dispatch.CardsDispatcher
import result.ApiError
import strategy.ResultStrategy

internal class SyncCoroutine(
    private val remote: Deferred,
    private val invoke: Boolean
) {
    suspend fun run() {
        // Both the raised error and the result are ignored
        fold<ApiError, Boolean, Unit>(
            { with(ConfiguredRaiser(this, CardsDispatcher)) { remote.sendPairVia(ResultStrategy, invoke) } as Boolean },
            { },
            { }
        )
    }
}
