/*
 * Represents loyalty data as either Failure, which has no payload, or Success, which carries the
 * version, onboarding visibility, referral content, and the selected currency and its name.
 */
package app.loyalty

import app.referral3.ReferralContent
import app.referral3.ReferralContent2
import com.calralia.sdk.model.Version

sealed interface LoyaltyState {
    data object Failure : LoyaltyState
    data class Success(
        val version: Version,
        val loyaltyOnBoardVisibility: Boolean,
        val bannerInfo: ReferralContent,
        val referralInformation: ReferralContent2,
        val selectedCurrency: String,
        val selectedCurrencyName: String,
    ) : LoyaltyState
}
