/*
 * Fetches a LoginInformation for a cache miss carrying an account activation through the SDK event
 * handler, then passes it to referralStorage keyed by a password sign-in with that email and
 * environment and an empty password.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.feature.ActivateAccountFeature
import app.feature.AuthRequestBase
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.model.LoginInformation
import result.ErrorSignal

internal class FetchAndPublishHandler(private val sdk: SdkDependenciesImpl) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, request: Any?): Any? {
        request as CacheMiss
        return try {
            val payload = request.payload() as ActivateAccountFeature
            val fetchedValue = raiser.sendToSource(sdk.eventHandler(), payload)
            // A null email becomes an empty string, so the key can still be built.
            val email = payload.email.orEmpty()
            raiser.sendPair(sdk.referralStorage, AuthRequestBase.PasswordSignIn(email, "", payload.environment), fetchedValue as LoginInformation)
        } catch (ex: Throwable) {
            // Fatal throwables are rethrown; any other failure, a failed cast included, becomes an
            // ErrorSignal.
            raiser.raiseError(ErrorSignal(ex.nonFatalOrThrow()))
        }
    }
}
