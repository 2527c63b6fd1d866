/*
 * Turns a cache miss for a password sign-in into a source lookup of an OperatorDBO, then forwards
 * the key and the record as a pair.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.feature.AuthRequestBase
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.model.OperatorDBO
import result.ErrorSignal

class RequestExecutor(private val deps: SdkDependenciesImpl) : EventHandler {
    override suspend fun handle(outer: ConfiguredRaiser, event: Any?): Any? {
        // This cast sits outside the try, so a wrong event type escapes unwrapped, but a wrong key
        // type below becomes an ErrorSignal.
        event as CacheMiss
        try {
            val key = event.key as AuthRequestBase.PasswordSignIn
            val card = outer.sendToSource(deps.keyHandler(), key) as OperatorDBO
            return outer.sendPair(deps.pairHandler(), key, card)
        } catch (e: Throwable) {
            val wrapped = e.nonFatalOrThrow()
            outer.raiseError(ErrorSignal(wrapped))
        }
    }
}
