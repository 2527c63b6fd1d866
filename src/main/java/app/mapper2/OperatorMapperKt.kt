/*
 * Converts an operator entity into the SDK Operator model. Many nullable strings and flags get
 * defaults (empty string, false, empty list) so the model sees non-null values, while others such
 * as gradientEnd and info pass through unchanged. Nested entities go through their own mappers,
 * for example countries and singleCountry via toCountryOperator.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.OperatorEntity
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.Operator

/**
 * regionSlug reads the slug straight from the region entity, separately from the full toRegion
 * conversion; a missing KYC provider becomes KycProvider.UNKNOWN rather than null.
 */
internal fun OperatorEntity.toOperator() = Operator(
    id = id,
    title = title ?: "",
    operatorStyle = style ?: "",
    gradientStart = gradientStart ?: "",
    gradientEnd = gradientEnd,
    type = type ?: "",
    info = info,
    image = image?.toImage(),
    country = country?.map { it.toCountryOperator() } ?: listOf(),
    singleCountry = singleCountry?.toCountryOperator(),
    isKycVerify = isKycVerify,
    isPrepaid = isPrepaid,
    isMultiPackage = isMultiPackage,
    phones = phones?.toPhones(),
    rawPlanType = planType ?: "",
    activationPolicy = activationPolicy ?: "",
    rechargeability = rechargeability ?: false,
    otherInfo = otherInfo,
    networks = networks?.map { it.toNetwork() } ?: listOf(),
    dataRoaming = dataRoaming ?: false,
    rawApnType = apnType,
    apnSingle = apnSingle,
    kycExpiryDuration = kycExpiryDuration,
    kycRestriction = kycRestriction,
    isKycOneTime = isKycOneTime ?: false,
    isOperatorKyc = isOperatorKyc ?: false,
    regionSlug = region?.slug,
    region = region?.toRegion(),
    regionId = regionId,
    kycType = kycType?.toKycAgreementType(),
    operatorLegalName = operatorLegalName,
    privacyPolicyUrl = privacyPolicyUrl,
    isRouting = isRouting,
    kycAddrRequired = kycAddrRequired ?: false,
    kycProvider = kycProvider?.toKycProvider() ?: KycProvider.UNKNOWN,
    groupBy = groupBy
)
