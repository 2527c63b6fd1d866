package com.calralia.network.model

import serializers.UserEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.internal.network.model.ReferralEntity

/**
 * Decoding goes through UserEntitySerializer, not the generated serializer, because the sealed
 * subtypes share field names. The custom serializer picks between Legacy and Multicurrency, and
 * the main difference is the shape of "zenvedex".
 */
@Serializable(with = UserEntitySerializer::class)
sealed class UserEntity {
    /**
     * Declared on the base so callers can read the referral without checking which variant they
     * hold.
     */
    abstract val referral: ReferralEntity?

    @Serializable
    class Legacy(
        val id: Int,
        val name: String,
        @SerialName("first_name")
        val firstName: String?,
        @SerialName("last_name")
        val lastName: String?,
        val email: String,
        @SerialName("is_newsletter")
        val isNewsletter: Boolean?,
        @SerialName("can_set_password")
        val canSetPassword: Boolean,
        @SerialName("referral")
        override val referral: ReferralEntity?,
        @SerialName("ranking")
        val ranking: RankingEntity.Legacy?,
        val zenvedex: Float,
        @SerialName("is_freemium_claimable")
        val isFreemiumClaimable: Boolean = false
    ) : UserEntity()

    /**
     * Same fields as Legacy, except zenvedex is a PriceEntity object instead of a plain Float, and
     * ranking uses its Multicurrency counterpart.
     */
    @Serializable
    class Multicurrency(
        val id: Int,
        val name: String,
        @SerialName("first_name")
        val firstName: String?,
        @SerialName("last_name")
        val lastName: String?,
        val email: String,
        @SerialName("is_newsletter")
        val isNewsletter: Boolean?,
        @SerialName("can_set_password")
        val canSetPassword: Boolean,
        @SerialName("referral")
        override val referral: ReferralEntity?,
        @SerialName("ranking")
        val ranking: RankingEntity.Multicurrency?,
        val zenvedex: PriceEntity,
        @SerialName("is_freemium_claimable")
        val isFreemiumClaimable: Boolean = false
    ) : UserEntity()
}
