/*
 * Builds a RequestHandler that deletes every sim item of one sim type along with the rankings
 * attached to each item. Inside one transaction it collects the matching IDs, deletes rankings one
 * ID at a time, then drops the items by type. Failures complete the CallGuard, raise an error and
 * throw EmptyCardsException.
 */
package app.db

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

import app.cash.sqldelight.async.coroutines.awaitAsList
import com.calralia.sdk.model.ListFilter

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
            val request = asset.key as ListFilter

            val guard = CallGuard(false)
            try {
                ConfiguredRaiser(guard, raiser)

                regionQueries.transaction {
                    val simTypeValue = request.value
                    // The IDs are read before deleteBySimType runs, because afterwards no rows of
                    // this type remain to look up.
                    val idsToDelete = regionQueries.getAllIdsBySimType(simTypeValue).awaitAsList()

                    // There is one ranking delete per ID, so three matching IDs mean three
                    // deleteByObject calls; an empty list skips this loop, but the type delete
                    // still runs.
                    idsToDelete.forEach { id ->
                        rankingQueries.deleteByObject(id, "SimItemDBO")
                    }
                    regionQueries.deleteBySimType(request.value)
                }

                guard.complete()
            } catch (cause: ResourceException) {
                guard.complete()
                val diagnostic = ErrorMapper.map(cause, guard)
                raiser.raiseError(NotFoundError)
                throw EmptyCardsException()
            } catch (unexpected: Throwable) {
                guard.complete()
                val wrapped = ErrorWrapper.wrap(cause = unexpected)
                raiser.raiseError(ErrorSignal(wrapped))
                throw EmptyCardsException()
            }
        }
    }
}
