/*
 * Holds one operator record decoded by kotlinx.serialization, with enum-like fields kept as raw
 * strings. Computed properties turn those strings into typed values on each read. They return null
 * for an unmatched type, plan type or APN type, and the style maps to a two-value theme with dark
 * as the fallback.
 */
package com.calralia.model

import kotlinx.serialization.Serializable
import com.calralia.sdk.model.ApnType
import com.calralia.sdk.model.DataServiceType
import com.calvania.calralia.shared.model.OperatorTypeEnum

/**
 * Parameters without a default value must be present when decoding, so a missing one makes
 * deserialization fail, while the defaulted ones may be absent.
 */
@Serializable
data class Operator(
    val id: Int,
    val title: String,
    val style: String,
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
    val planType: String,
    val activationPolicy: String,
    val rechargeability: Boolean,
    val otherInfo: String? = null,
    val networks: List<Network>,
    val dataRoaming: Boolean,
    val apnType: String? = null,
    val apnSingle: String? = null,
    val kycExpiryDuration: Int? = null,
    val kycRestriction: String? = null,
    val isKycOneTime: Boolean = false,
    val regionSlug: String? = null,
    val region: Region? = null,
    val kycType: KycAgreementType? = null,
    val operatorLegalName: String? = null,
    val privacyPolicyUrl: String? = null,
    val isRouting: Boolean? = null,
) {
    /**
     * Recomputed on every read by a linear search over the entries. Returns null when type matches
     * no OperatorTypeEnum, so callers must handle an unknown value from the server.
     */
    val typeEnum: OperatorTypeEnum?
        get() = OperatorTypeEnum.entries.find { it.type == type }
    
    /**
     * Although planType is non-null, the result is still null when no DataServiceType entry
     * matches it.
     */
    val planTypeEnum: DataServiceType?
        get() = DataServiceType.entries.find { it.type == planType }
    
    /**
     * The comparison is exact and case-sensitive, so "Light" or any unrecognised style yields
     * DARK.
     */
    val theme: ThemeMode
        get() = if (style == "light") ThemeMode.LIGHT else ThemeMode.DARK
    
    enum class ThemeMode {
        LIGHT, DARK
    }
    
    val apnTypeEnum: ApnType?
        get() = ApnType.entries.find { it.type == apnType }
}
