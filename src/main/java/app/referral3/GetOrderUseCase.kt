package app.referral3

import referral.TrialReferralContent

/**
 * The referral texts of the trial offer.
 */
interface GetOrderUseCase {
    suspend fun load(): TrialReferralContent
}
