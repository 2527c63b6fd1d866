/*
 * Fetches a LoginInformation for a cache miss carrying a token sign-in through the batch handler,
 * then passes it to referralStorage keyed by a password sign-in with the same email and
 * environment and an empty password.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.feature.AuthRequestBase
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.model.LoginInformation
import result.ErrorSignal

internal class BatchFetchHandler(private val sdk: SdkDependenciesImpl) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, request: Any?): Any? {
        // This cast is outside the try, so an event that is not a CacheMiss escapes as a
        // ClassCastException rather than an ErrorSignal.
        request as CacheMiss
        return try {
            val payload = request.payload() as AuthRequestBase.TokenSignIn
            val batchValue = raiser.sendToSource(sdk.batchEventHandler(), payload)
            val email = payload.email
            raiser.sendPair(sdk.referralStorage, AuthRequestBase.PasswordSignIn(email, "", payload.environment), batchValue as LoginInformation)
        } catch (ex: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables; every other failure, including a failed
            // payload or result cast, is raised as an ErrorSignal.
            raiser.raiseError(ErrorSignal(ex.nonFatalOrThrow()))
        }
    }
}
