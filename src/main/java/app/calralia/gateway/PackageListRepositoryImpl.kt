/*
 * Fetches top-up packages for a request through the SDK inside an Arrow either block, returning
 * the package list on the Right or an ApiError on the Left.
 */
package app.calralia.gateway

import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import result.ApiError

class PackageListRepositoryImpl(
    private val calraliaSdk: CalraliaApi
) : GetTopUpPackagesUseCase {

    override suspend fun fetchPackages(
        identifier: PackageRequest
    ): Either<ApiError, List<Package>> {
        return either<ApiError, List<Package>> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val sdkCall = calraliaSdk.getTopUpPackages(identifier)
            // As the block's last expression, the unwrapped list becomes the Right value.
            raiser.unwrapOrRaise(state = sdkCall)
        }
    }
}
