package app.identity

import arrow.core.Either
import com.calralia.sdk.model.IdentityAuthenticationStatus
import result.ApiError

/**
 * The identity-verification status bound to one package (one-time KYC); written from its
 * implementation, `TokenIdentityStatusRepository`, and its callers.
 */
interface KycPackageIdResultUseCase {

    suspend fun fetchIdentityStatusById(id: String, forceRefresh: Boolean): Either<KycPackageIdError, IdentityAuthenticationStatus>

    data class KycPackageIdError(val error: ApiError)
}
