/*
 * Describes one operator record as decoded from JSON by kotlinx.serialization, with each property
 * bound to the snake_case key named in its SerialName, carrying display styling, KYC rules, plan
 * and APN settings, coverage countries, networks and region.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.NetworkEntity
import com.calralia.sdk.internal.network.model.RegionEntity

/**
 * Only regionId has a default, so with default Json settings it alone may be missing from the
 * input; other nullable fields accept an explicit null but still need their key. A null for id,
 * info, is_kyc_verify, is_prepaid or is_multi_package fails decoding. The countries list and the
 * single country object decode into separate fields.
 */
@Serializable
data class OperatorEntity(
    @SerialName("id") val id: Int,
    @SerialName("title") val title: String?,
    @SerialName("style") val style: String?,
    @SerialName("gradient_start") val gradientStart: String?,
    @SerialName("gradient_end") val gradientEnd: String?,
    @SerialName("type") val type: String?,
    @SerialName("info") val info: List<String>,
    @SerialName("image") val image: ImageEntity?,
    @SerialName("countries") val country: List<CountryOperatorEntity>?,
    @SerialName("country") val singleCountry: CountryOperatorEntity?,
    @SerialName("is_kyc_verify") val isKycVerify: Int,
    @SerialName("kyc_restriction") val kycRestriction: String?,
    @SerialName("is_kyc_one_time") val isKycOneTime: Boolean?,
    @SerialName("kyc_expiry_duration") val kycExpiryDuration: Int?,
    @SerialName("is_prepaid") val isPrepaid: Boolean,
    @SerialName("is_multi_package") val isMultiPackage: Boolean,
    @SerialName("phones") val phones: PhonesEntity?,
    @SerialName("plan_type") val planType: String?,
    @SerialName("activation_policy") val activationPolicy: String?,
    @SerialName("rechargeability") val rechargeability: Boolean?,
    @SerialName("other_info") val otherInfo: String?,
    @SerialName("networks") val networks: List<NetworkEntity>?,
    @SerialName("data_roaming") val dataRoaming: Boolean?,
    @SerialName("apn_type") val apnType: String?,
    @SerialName("apn_single") val apnSingle: String?,
    @SerialName("region") val region: RegionEntity?,
    @SerialName("region_id") val regionId: Int? = null,
    @SerialName("privacy_policy_url") val privacyPolicyUrl: String?,
    @SerialName("kyc_type") val kycType: KycAgreementTypeEntity?,
    @SerialName("operator_legal_name") val operatorLegalName: String?,
    @SerialName("is_routing") val isRouting: Boolean?,
)
