package app.calralia.data

import arrow.core.Either
import com.calralia.sdk.model.Zenvedex
import result.ApiError

/**
 * The user's referral earnings: each reward credited to the balance.
 */
interface GetReferralEarningsUseCase {
    suspend fun load(): Either<ApiError, List<Zenvedex>>
}
