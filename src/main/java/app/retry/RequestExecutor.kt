package app.retry

import app.cache.event.CacheMiss
import app.error.ErrorWrapper
import app.feature.AuthRequestBase
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.model.OperatorDBO
import result.ErrorSignal

class RequestExecutor(private val deps: SdkDependenciesImpl) : EventHandler<CacheMiss> {
    override suspend fun handle(outer: ConfiguredRaiser, event: CacheMiss): Any? {
        try {
            // Only PasswordSignIn keys are accepted; any other key type fails the cast.
            val key = event.key as AuthRequestBase.PasswordSignIn
            val card = outer.sendToSource(deps.keyHandler(), key) as OperatorDBO
            return outer.sendPair(deps.pairHandler(), key, card)
        } catch (e: Throwable) {
            val wrapped = ErrorWrapper.wrap(e)
            outer.raiseError(ErrorSignal(wrapped))
        }
    }
}
