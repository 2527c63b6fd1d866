/*
 * Builds a TopupsUseCase that, given a SIM id, asks the SDK for that SIM's top-up packages and
 * turns any ApiError into an error message.
 */
package packages

import app.fetch.flow.ConfiguredRaiser
import app.packages.TopupsUseCase
import app.sdk.delegate.CalraliaApi
import arrow.core.raise.either
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import dispatch.CardsDispatcher
import errors.errorMessage
import result.ApiError

object TopupsUseCaseFactory {
    /**
     * Asks the backend for the SIM's top-up packages each time it is called.
     */
    fun create(calraliaSDK: CalraliaApi): TopupsUseCase = TopupsUseCase { simId ->
        either<ApiError, List<Package>> {
            // The raiser is built on this either scope, so what it raises becomes the Left that
            // mapLeft turns into a message.
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getTopUpPackages(PackageRequest(simId)))
        }.mapLeft { errorMessage(it) }
    }
}
