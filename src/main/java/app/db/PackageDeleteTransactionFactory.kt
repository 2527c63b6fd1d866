/*
 * Builds a RequestHandler that removes one sim item and the rows linked to it in a single database
 * transaction. It takes the item ID from the request key, runs the deletes and completes the
 * CallGuard; on failure it completes the guard, raises an error and throws EmptyCardsException.
 */
package app.db

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

import com.calralia.sdk.model.PackageRequest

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
 * Creates a request handler that deletes a sim item by ID together with its related rows.
 */
fun CalraliaSdkDatabase.createPackageDeleteTransaction(): RequestHandler {
    return object : RequestHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, asset: MissRequest) {
            // The key must be a PackageRequest; the cast runs before the try, so a key of the
            // wrong type skips the catch blocks.
            val request = asset.key as PackageRequest

            val guard = CallGuard(false)
            try {
                ConfiguredRaiser(guard, raiser)

                val deleteId = request.simId

                // One transaction makes these four deletes all or nothing.
                regionQueries.transaction {
                    regionQueries.deleteById(id = deleteId)
                    rankingQueries.deleteByObject(deleteId, "SimItemDBO")
                    packageInfoQueries.deleteByObject(deleteId, "SimItemDBO")
                    packageQueries.deleteByObject(deleteId, "PackageInfoDBO")
                }

                guard.complete()
            } catch (cause: ResourceException) {
                guard.complete()
                val diagnostic = ErrorMapper.map(cause, guard)
                raiser.raiseError(NotFoundError)
                throw EmptyCardsException()
            } catch (unexpected: Throwable) {
                guard.complete()
                // Any failure other than a ResourceException is wrapped and reported as an
                // ErrorSignal instead of NotFoundError.
                val wrapped = ErrorWrapper.wrap(cause = unexpected)
                raiser.raiseError(ErrorSignal(wrapped))
                throw EmptyCardsException()
            }
        }
    }
}
