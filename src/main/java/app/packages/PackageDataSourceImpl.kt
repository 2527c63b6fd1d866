/*
 * Loads the package list from the SDK on the io dispatcher and returns either the list or a
 * failure holding only the error's message text.
 */
package app.packages

import app.sdk.delegate.CalraliaApi
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Package
import dispatch.CardsDispatcher
import errors.errorMessage
import result.ApiError
import kotlinx.coroutines.withContext

class PackageDataSourceImpl(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi
): CountriesUseCase {

    override suspend fun loadPackages(): Either<CountriesUseCase.Failure, List<Package>> {
        // Only the SDK call and its binding run on io; mapLeft runs after withContext returns, on
        // the caller's context.
        return withContext(calraliaDispatchers.io) {
            either<ApiError, List<Package>> {
                ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackages())
            }
        }.mapLeft { CountriesUseCase.Failure(errorMessage(it)) }
    }
}
