package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.SimUsage
import result.ApiError

/** Loads the usage of one eSIM; written from its implementation (PackageRepositoryImpl) and callers. */
interface GetSimUsageUseCase {

    suspend fun fetchPackage(identifier: Int): Either<SimUsageError, SimUsage>

    sealed interface SimUsageError : ApiError {
        data object NoNetwork : SimUsageError
        data class Api(val message: String) : SimUsageError
    }
}
