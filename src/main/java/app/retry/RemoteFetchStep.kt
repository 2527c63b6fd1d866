/*
 * Signs in on a cache miss: the sign-in step turns the request into login information, and the
 * after-sign-in step then receives both. Any thrown error is raised as an ErrorWrapper.
 */
package app.retry

import app.cache.CacheMiss
import app.error.ErrorWrapper
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.raise.catch
import com.calralia.sdk.model.LoginInformation
import app.feature.AuthRequestBase

class RemoteFetchStep(
    private val dependencies: SdkDependenciesImpl,
) : EventHandler {
    override suspend fun execute(
        raiser: ConfiguredRaiser,
        event: CacheMiss,
    ): Any? =
        catch({
            // A payload of any other type throws here, and that error is also raised wrapped.
            val request = event.payload as AuthRequestBase.ExtendedSignInBase
            val login = raiser.fetch(dependencies.signInStep, request) as LoginInformation
            raiser.fetchPair(dependencies.afterSignInStep, request, login)
        }) { error ->
            raiser.raiseError(ErrorWrapper(error))
        }
}
