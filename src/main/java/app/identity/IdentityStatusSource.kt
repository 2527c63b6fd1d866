package app.identity

import arrow.core.Either
import com.calralia.sdk.model.IdentityAuthenticationStatus
import result.ApiError

/**
 * The user's default (not package-bound) identity-verification status; written from its
 * implementation, `IdentityStatusRepository`, and its callers.
 */
interface IdentityStatusSource {

    suspend fun fetchIdentityStatus(forceRefresh: Boolean): Either<KycDefaultError, IdentityAuthenticationStatus>

    data class KycDefaultError(val error: ApiError)
}
