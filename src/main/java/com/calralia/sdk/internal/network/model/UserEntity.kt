package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the backend sends it (`v4/users/me`, and inside a log-in answer); the
 * balance in the multicurrency shape of a price.
 */
@Serializable
internal data class UserEntity(
    val id: Int,
    val name: String,
    @SerialName("first_name") val firstName: String?,
    @SerialName("last_name") val lastName: String?,
    val email: String,
    @SerialName("is_newsletter") val isNewsletter: Boolean?,
    @SerialName("can_set_password") val canSetPassword: Boolean,
    val referral: ReferralEntity,
    val ranking: RankingEntity,
    val zenvedex: PriceEntity,
    @SerialName("is_freemium_claimable") val isFreemiumClaimable: Boolean = false,
    val settings: SettingsEntity? = null,
) {
    @Serializable
    internal data class SettingsEntity(@SerialName("is_kyc_required") val isKycRequired: Boolean = false)
}
