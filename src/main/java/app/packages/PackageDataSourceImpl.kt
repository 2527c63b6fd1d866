package app.packages

import app.sdk.delegate.CalraliaApi
import app.di2.DispatcherProvider
import arrow.core.Either
import com.calralia.sdk.model.Package
import errors.errorMessage
import kotlinx.coroutines.withContext

class PackageDataSourceImpl(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi
): CountriesUseCase {

    override suspend fun loadPackages(): Either<CountriesUseCase.Failure, List<Package>> {
        // The SDK call runs on the IO dispatcher; the error mapping happens after returning to the
        // caller's context.
        return withContext(calraliaDispatchers.io) {
            cards {
                calraliaSDK.getPackageList().bind()

            }
        }.mapLeft { CountriesUseCase.Failure(it.errorMessage()) }
    }
}
