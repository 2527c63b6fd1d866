/*
 * Builds a StringSecureOperation that sends the given string to the Deferred under a CallGuard on
 * CardsDispatcher and returns the String reply, completing the guard on every path.
 */
package com.calralia.common.io.security

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

fun createSaveKeyUsecase(repo: Deferred): StringSecureOperation {

    return object : StringSecureOperation {

        override suspend fun processString(keyStore: String): String? {
            val guard = CallGuard(false)
            return try {
                val result = with(ConfiguredRaiser(guard, CardsDispatcher)) {
                    // The parameter named keyStore carries the text to be stored, such as the
                    // Base64 value that KeystoreCryptoManager builds.
                    repo.sendPairVia(Unit, keyStore)
                } as String
                guard.complete()
                result
            } catch (e: ResourceException) {
                guard.complete()
                // A ResourceException is mapped and then propagates wrapped, so a failed save is
                // never taken for a stored one.
                ErrorMapper.map(e, guard)
                throw ErrorWrapper.wrap(e)
            } catch (t: Throwable) {
                guard.complete()
                // Every failure leaves as a wrapped throw, and the cast rejects null, so
                // processString never returns null even though its type allows it.
                throw ErrorWrapper.wrap(t)
            }
        }
    }
}
