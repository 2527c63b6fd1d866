package app.db

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

import app.feature.ApiResult

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.RequestHandler

import app.cache.MissRequest

import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

import app.functional.ErrorWrapper

import result.ApiError
import result.ErrorSignal
import result.NotFoundError

import app.cards.EmptyCardsException

/**
 * Creates a request handler that deletes sim items of a sim type together with their rankings.
 */
fun CalraliaSdkDatabase.createSimItemsDeleteTransaction(): RequestHandler {
    return object : RequestHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, asset: MissRequest) {
            val request = asset.value() as ApiResult

            val baggage = CallGuard(false)
            try {
                ConfiguredRaiser(
                    baggage = baggage,
                    loadedStasher = raiser,
                )

                // Reading ids and deleting share one transaction, so a failure rolls back any
                // ranking deletes already done.
                regionQueries.transaction {
                    val simTypeValue = request.value().value()
                    // The ids must be read before deleteBySimType runs, since the rankings to
                    // remove are found only through these sim item ids.
                    val idsToDelete = regionQueries.getAllIdsBySimType(simTypeValue).executeAsList()

                    // An empty list skips the ranking deletes; the sim type delete still runs.
                    idsToDelete.forEach { id ->
                        rankingQueries.deleteByObject(
                            objectId = id,
                            objectType = "SimItemDBO",
                        )
                    }
                    regionQueries.deleteBySimType(request.value().value())
                }

                baggage.complete()
            } catch (cause: ResourceException) {
                baggage.complete()
                val diagnostic = ErrorMapper.map(
                    cause = cause,
                    baggage = baggage,
                ) as ApiError
                // Any ResourceException surfaces as NotFoundError.
                raiser.raiseError(NotFoundError)
                throw EmptyCardsException()
            } catch (unexpected: Throwable) {
                baggage.complete()
                val wrapped = ErrorWrapper.wrap(cause = unexpected)
                raiser.raiseError(ErrorSignal(diagnostic = wrapped))
                throw EmptyCardsException()
            }
        }
    }
}
