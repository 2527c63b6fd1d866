package app.dispatch

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.functional.ErrorWrapper
import app.guard.ErrorMapper
import result.ApiError
import result.NetworkError
import app.sdk.delegate.CalraliaSDK
import app.source.DataSource
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.recover
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import kotlinx.coroutines.withContext

object PackageLookup {
    fun createPackageSource(
        calraliaDispatchers: DispatcherProvider,
        calraliaSDK: CalraliaSDK
    ): DataSource = object : DataSource {
        // Runs the lookup on the io dispatcher. A NetworkError becomes Failure.Network, and any
        // other ApiError becomes a wrapped Failure.Api.
        override suspend fun fetch(packageId: String): Either<DataSource.Failure, Package> {
            return withContext(calraliaDispatchers.io) {
                either<ApiError, Package> {
                    ConfiguredRaiser(this, ErrorMapper).bind(calraliaSDK.getPackage(PackageIdRequest(packageId)))
                }.recover { error ->
                    // network errors are reported separately from other API errors
                    if (error is NetworkError) raise(DataSource.Failure.Network)
                    // Reached only for non-network errors, because the raise above leaves the
                    // recover block.
                    raise(DataSource.Failure.Api(ErrorWrapper.wrap(error)))
                }
            }
        }
    }
}
