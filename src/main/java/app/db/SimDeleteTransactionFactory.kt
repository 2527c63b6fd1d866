/*
 * Builds a RequestHandler that clears every sim usage row inside one transaction. On success it
 * completes the CallGuard; on any failure it completes the guard, raises NotFoundError and throws
 * EmptyCardsException.
 */
package app.db

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

import app.feature.OfflineInstallationRequestData

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.RequestHandler

import app.cache.MissRequest

import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

import app.functional.ErrorWrapper

import result.NotFoundError

import app.cards.EmptyCardsException

/**
 * Creates a request handler that deletes all sim usage entries in a transaction.
 */
fun CalraliaSdkDatabase.createSimDeleteTransaction(): RequestHandler {
    return object : RequestHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, asset: MissRequest) {
            // The key must be an OfflineInstallationRequestData; the cast runs before the try, so
            // a key of the wrong type skips the catch blocks.
            val request = asset.key as OfflineInstallationRequestData

            val guard = CallGuard(false)
            try {
                ConfiguredRaiser(guard, raiser)

                simUsageQueries.transaction {
                    simUsageQueries.deleteAll()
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
                // Unlike the other delete handlers, this one also reports unexpected failures as
                // NotFoundError rather than wrapping them in an ErrorSignal.
                raiser.raiseError(NotFoundError)
                throw EmptyCardsException()
            }
        }
    }
}
