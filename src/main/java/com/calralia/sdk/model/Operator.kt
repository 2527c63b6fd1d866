/*
 * Describes a serializable operator record, with computed properties that turn its raw string
 * codes into SDK enums. Each property runs its lookup again on every read and caches nothing. A
 * code with no matching entry gives null, except style, which falls back to DARK.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Under kotlinx serialization, properties that have defaults may be missing from the input, while
 * the others must be present.
 */
@Serializable
data class Operator(
    val id: Int,
    val title: String,
    val operatorStyle: String,
    val gradientStart: String,
    val gradientEnd: String?,
    val type: String,
    val info: List<String>,
    val image: Image?,
    val country: List<CountryOperator>,
    val singleCountry: CountryOperator? = null,
    val isKycVerify: Int,
    val isPrepaid: Boolean,
    val isMultiPackage: Boolean,
    val phones: Phones?,
    val rawPlanType: String,
    val activationPolicy: String,
    val rechargeability: Boolean,
    val otherInfo: String? = null,
    val networks: List<Network>,
    val dataRoaming: Boolean,
    val rawApnType: String? = null,
    val apnSingle: String? = null,
    val kycExpiryDuration: Int? = null,
    val kycRestriction: String? = null,
    val isKycOneTime: Boolean = false,
    val isOperatorKyc: Boolean = false,
    val regionSlug: String? = null,
    val region: Region? = null,
    val regionId: Int? = null,
    val kycType: KycAgreementType? = null,
    val operatorLegalName: String? = null,
    val privacyPolicyUrl: String? = null,
    val isRouting: Boolean? = null,
    val kycAddrRequired: Boolean = false,
    val kycProvider: KycProvider = KycProvider.UNKNOWN,
    val groupBy: String
) {
    /**
     * Picks the first PlanRegion whose type equals type.
     */
    internal val operatorType: PlanRegion?
        get() = PlanRegion.entries.firstOrNull { it.type == this.type }

    internal val planType: DataServiceType?
        get() = DataServiceType.entries.firstOrNull { it.type == rawPlanType }

    /**
     * Only the exact lowercase "light" gives LIGHT, so "Light", an empty string or any other value
     * gives DARK.
     */
    internal val style: OperatorStyle
        get() = if (operatorStyle == "light") {
            OperatorStyle.LIGHT
        } else {
            OperatorStyle.DARK
        }

    /**
     * Compares rawApnType with each ActivationMode's type and returns null when no entry matches.
     */
    internal val apnType: ActivationMode?
        get() = ActivationMode.entries.firstOrNull { it.type == rawApnType }

    enum class OperatorStyle {
        LIGHT,
        DARK
    }
}
