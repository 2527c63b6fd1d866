/*
 * Describes one SIM record decoded from JSON with kotlinx.serialization, as a sealed base with two
 * data subclasses that declare the same shared fields. Both subclasses map snake_case keys to
 * these properties through SerialName. The two differ only in the usage object, which WithUsage
 * requires and WithoutUsage lacks, so JSON without usage can only decode as WithoutUsage.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded through this base type's serializer, kotlinx.serialization by default picks the
 * subclass from a type discriminator in the JSON that holds the subclass's fully qualified name,
 * since neither subclass sets its own SerialName.
 */
@Serializable
internal sealed class SimItemEntity {

    /**
     * The members up to hasWellaNix have no default in either subclass, so JSON missing any
     * of them fails to decode.
     */
    abstract val id: Int
    /**
     * This property is non-null with no default, so a JSON null here fails decoding just as a
     * missing key does.
     */
    abstract val iccid: String
    abstract val isArchived: Boolean
    abstract val isInstalled: Boolean
    abstract val operator: OperatorEntity
    abstract val hasNotificationSupport: Boolean
    /**
     * In both subclasses this value is read from the android_direct_install key, not from a key
     * matching the property name.
     */
    abstract val hasWellaNix: Boolean
    /**
     * From here down, each inherited property defaults to null in both subclasses, so an absent
     * key decodes as null rather than failing.
     */
    abstract val msisdn: String?
    abstract val label: String?
    abstract val renewal: RenewalEntity?
    abstract val freemiumEntity: FreemiumEntity?
    abstract val postKycPackageId: Int?
    abstract val kycStatus: KycStatusEntity?
    abstract val orderId: Int?
    abstract val packagesInfo: List<PackageInfoEntity>?

    @Serializable
    data class WithoutUsage internal constructor(
        override val id: Int,
        override val iccid: String,
        @SerialName("is_archived") override val isArchived: Boolean,
        @SerialName("is_installed") override val isInstalled: Boolean,
        override val operator: OperatorEntity,
        @SerialName("has_notification_support") override val hasNotificationSupport: Boolean,
        @SerialName("android_direct_install") override val hasWellaNix: Boolean,
        override val msisdn: String? = null,
        override val label: String? = null,
        override val renewal: RenewalEntity? = null,
        @SerialName("freemium") override val freemiumEntity: FreemiumEntity? = null,
        @SerialName("post_kyc_package_id") override val postKycPackageId: Int? = null,
        @SerialName("post_kyc_status") override val kycStatus: KycStatusEntity? = null,
        @SerialName("order_id") override val orderId: Int? = null,
        @SerialName("packages") override val packagesInfo: List<PackageInfoEntity>? = null,
    ) : SimItemEntity()

    /**
     * Its usage property has no default and is non-null, so JSON that lacks usage or holds null
     * there fails to decode as this subclass.
     */
    @Serializable
    data class WithUsage internal constructor(
        override val id: Int,
        override val iccid: String,
        @SerialName("is_archived") override val isArchived: Boolean,
        @SerialName("is_installed") override val isInstalled: Boolean,
        override val operator: OperatorEntity,
        @SerialName("has_notification_support") override val hasNotificationSupport: Boolean,
        @SerialName("android_direct_install") override val hasWellaNix: Boolean,
        override val msisdn: String? = null,
        override val label: String? = null,
        override val renewal: RenewalEntity? = null,
        @SerialName("freemium") override val freemiumEntity: FreemiumEntity? = null,
        @SerialName("post_kyc_package_id") override val postKycPackageId: Int? = null,
        @SerialName("post_kyc_status") override val kycStatus: KycStatusEntity? = null,
        @SerialName("order_id") override val orderId: Int? = null,
        @SerialName("usage") val simUsageWithValidity: SimUsageWithValidityEntity,
        @SerialName("packages") override val packagesInfo: List<PackageInfoEntity>? = null,
    ) : SimItemEntity()
}
