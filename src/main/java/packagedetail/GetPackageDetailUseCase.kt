package packagedetail

import arrow.core.Either
import com.calralia.sdk.model.Package
import result.ApiError

/**
 * One package's details by its id; written from its callers.
 */
interface GetPackageDetailUseCase {

    suspend fun getPackageDetail(packageId: String): Either<ApiError, Package>
}
