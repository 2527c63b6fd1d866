package com.calralia.common.io.security

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import de.EmptyPayload
import dispatch.CardsDispatcher
import errors.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

fun createGetKeyUsecase(repo: Deferred): SuspendableAction {
    return object : SuspendableAction {
        override suspend fun run(): String? {
            // Every path below calls release, so the guard never stays held after this returns.
            val guard = CallGuard(false)
            return try {
                val result = ConfiguredRaiser(guard, CardsDispatcher).pullFrom(repo, EmptyPayload) as String
                guard.release()
                result
            } catch (e: ResourceException) {
                guard.release()
                // A ResourceException is treated as "no stored value", which makes execute create
                // and save a new one.
                ErrorMapper.unwrap(e, guard)
                null
            } catch (t: Throwable) {
                guard.release()
                // Other failures are rethrown wrapped rather than mapped to null.
                throw ErrorWrapper.wrap(t)
            }
        }
    }
}
