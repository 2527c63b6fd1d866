/*
 * Represents referral earnings loading as pending, a loaded reward list, or failure with an
 * optional message.
 */
package com.calralia.referral.presentation.model

sealed interface ReferralEarningResult {
    data object Loading : ReferralEarningResult
    data class Success(val data: List<ZenvedexReward>) : ReferralEarningResult
    data class Error(val message: String?) : ReferralEarningResult
}
