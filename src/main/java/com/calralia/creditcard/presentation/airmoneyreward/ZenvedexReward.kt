package com.calralia.creditcard.presentation.airmoneyreward

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Reward shown by the dialog; parcelable so it can travel in the fragment arguments bundle under
 * "zenvedex_reward_data".
 */
sealed class ZenvedexReward : Parcelable {
    abstract val zenvedexRewardAmount: kotlin.String

    @Parcelize
    data class WithOutPartner(
        override val zenvedexRewardAmount: kotlin.String
    ) : ZenvedexReward()

    /**
     * Only this variant makes the content draw the partner logo and name.
     */
    @Parcelize
    data class WithPartner(
        val partnerName: kotlin.String,
        val partnerLogo: kotlin.String,
        override val zenvedexRewardAmount: kotlin.String
    ) : ZenvedexReward()
}
