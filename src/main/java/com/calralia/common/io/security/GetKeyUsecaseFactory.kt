/*
 * Builds a SuspendableAction that reads a string from the given Deferred under a CallGuard on
 * CardsDispatcher, and completes the guard on every path before it returns or throws.
 */
package com.calralia.common.io.security

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

fun createGetKeyUsecase(repo: Deferred): SuspendableAction {
    return object : SuspendableAction {
        override suspend fun run(): String? {
            val guard = CallGuard(false)
            return try {
                // The cast to String makes a non-string reply fail here, and that failure lands in
                // the Throwable branch as a wrapped error.
                val result = with(ConfiguredRaiser(guard, CardsDispatcher)) { repo.sendTo(Unit) } as String
                guard.complete()
                result
            } catch (e: ResourceException) {
                guard.complete()
                ErrorMapper.map(e, guard)
                // A ResourceException gives null instead of an error, and
                // KeystoreCryptoManager.execute takes null to mean that no value is stored yet.
                null
            } catch (t: Throwable) {
                guard.complete()
                throw ErrorWrapper.wrap(t)
            }
        }
    }
}
