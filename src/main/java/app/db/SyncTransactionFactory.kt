/*
 * Builds a RequestHandler that deletes every image row with a single statement, outside any
 * explicit transaction. Success completes the CallGuard; failure completes it, raises an error and
 * throws EmptyCardsException.
 */
package app.db

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

import app.feature.LocaleProvider

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.RequestHandler

import app.cache.MissRequest

import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

import app.functional.ErrorWrapper

import result.ErrorSignal
import result.NotFoundError

import app.cards.EmptyCardsException

/**
 * Creates a request handler that deletes all image entries and raises an error on failure.
 */
fun CalraliaSdkDatabase.createSyncTransaction(): RequestHandler {
    return object : RequestHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, asset: MissRequest) {
            // The key must be a LocaleProvider; the cast runs before the try, so a key of the
            // wrong type skips the catch blocks.
            val provider = asset.key as LocaleProvider

            val guard = CallGuard(false)
            try {
                ConfiguredRaiser(guard, raiser)

                imageQueries.deleteAll()

                guard.complete()
            } catch (cause: ResourceException) {
                guard.complete()
                val diagnostic = ErrorMapper.map(cause, guard)
                // A ResourceException is reported as NotFoundError; any other Throwable below is
                // wrapped and raised as an ErrorSignal.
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
