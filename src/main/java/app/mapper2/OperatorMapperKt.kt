package app.mapper2

import com.calralia.sdk.internal.network.model.OperatorEntity
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.Operator

/**
 * Missing text fields become empty strings and missing flags become false, so callers never see
 * null there. The countries and networks lists default to empty. kycProvider falls back to
 * UNKNOWN. Several fields land under different model names, for example kycExpiryDuration feeding
 * isSmsToInstallAvailable.
 */
fun OperatorEntity.toOperator() = Operator(
    id = id,
    title = title ?: "",
    style = style ?: "",
    gradientStart = gradientStart ?: "",
    gradientEnd = gradientEnd,
    type = type ?: "",
    info = info,
    image = image?.toImage(),
    countries = countries?.map { it.toCountryOperator() } ?: listOf(),
    singleCountry = singleCountry?.toCountryOperator(),
    kycRequired = kycVerify,
    isPrepaid = isPrepaid,
    isMultiPackage = isMultiPackage,
    phones = phones?.toPhones(),
    planType = planType ?: "",
    activationPolicy = activationPolicy ?: "",
    recharge = rechargeability ?: false,
    otherInfo = otherInfo,
    networks = networks?.map { it.toNetwork() } ?: listOf(),
    isDataRoamingEnabled = dataRoaming ?: false,
    apnType = apnType,
    apnValue = apnSingle,
    isSmsToInstallAvailable = kycExpiryDuration,
    isNonEuOperator = kycRestriction,
    isKycVerificationRequired = kycOneTime ?: false,
    isOperatorKycCompleted = operatorKyc ?: false,
    regionSlug = region?.slug,
    region = region?.toRegion(),
    regionId = regionId,
    kycType = kycType?.toKycAgreementType(),
    operatorLegalName = operatorLegalName,
    privacyPolicyUrl = privacyPolicyUrl,
    isRouting = isRouting,
    isKycAddressRequired = kycAddrRequired ?: false,
    kycProvider = kycProvider?.toKycProvider() ?: KycProvider.UNKNOWN,
    groupBy = groupBy
)
