/*
 * Fetches a Package list for a PackageRequest; failures come back as ApiError on the left.
 */
package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import result.ApiError

interface GetTopUpPackagesUseCase {
    suspend fun fetchPackages(identifier: PackageRequest): Either<ApiError, List<Package>>
}
