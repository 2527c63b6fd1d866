package app.dispatch

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import mapper.ErrorMapper
import result.ApiError
import result.NetworkError
import app.sdk.delegate.CalraliaApi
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
        calraliaSDK: CalraliaApi
    ): DataSource = object : DataSource {
        // Runs the lookup on the io dispatcher. A NetworkError becomes NoConnection, and any
        // other ApiError a GenericError with its message.
        override suspend fun fetch(packageId: String): Either<DataSource.Error, Package> {
            return withContext(calraliaDispatchers.io) {
                either<ApiError, Package> {
                    ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackage(PackageIdRequest(packageId)))
                }.recover { error ->
                    // network errors are reported separately from other API errors
                    if (error is NetworkError) raise(DataSource.Error.NoConnection)
                    // Reached only for non-network errors, because the raise above leaves the
                    // recover block.
                    raise(DataSource.Error.GenericError(ErrorMapper.errorMessage(error)))
                }
            }
        }
    }
}
