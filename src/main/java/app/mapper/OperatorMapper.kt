/*
 * Assembles the SDK Operator from a stored OperatorDBO plus related objects the caller has already
 * loaded and mapped: an image, a country list, a single country, phones, networks and a region.
 * Scalar fields are copied from the row, and a few are renamed on the way: style becomes
 * operatorStyle, planType becomes rawPlanType, apnType becomes rawApnType and group_id becomes
 * groupBy.
 */
package app.mapper

import app.database.OperatorDBO
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Phones
import com.calralia.sdk.model.Region

/**
 * The countries list fills country and the separate operator argument fills singleCountry, so each
 * can be set without the other.
 */
fun OperatorDBO.toOperator(
    image: Image?,
    countries: List<CountryOperator>,
    operator: CountryOperator?,
    phones: Phones?,
    networks: List<Network>,
    region: Region?,
): Operator {
    // A null kycProvider in the row becomes KycProvider.UNKNOWN, and isKycVerify is converted with
    // toInt() before it is stored.
    return Operator(
        id = id.toInt(),
        title = title,
        operatorStyle = style,
        gradientStart = gradientStart,
        gradientEnd = gradientEnd,
        type = type,
        country = countries,
        info = info,
        image = image,
        isKycVerify = isKycVerify.toInt(),
        isPrepaid = isPrepaid,
        isMultiPackage = isMultiPackage,
        phones = phones,
        rawPlanType = planType,
        activationPolicy = activationPolicy,
        rechargeability = rechargeability,
        otherInfo = otherInfo,
        networks = networks,
        dataRoaming = dataRoaming,
        rawApnType = apnType,
        apnSingle = apnSingle,
        kycExpiryDuration = kycExpiryDuration,
        kycRestriction = kycRestriction,
        isKycOneTime = isKycOneTime,
        isOperatorKyc = isOperatorKyc,
        regionSlug = regionSlug,
        region = region,
        singleCountry = operator,
        kycType = kycType,
        operatorLegalName = operatorLegalName,
        privacyPolicyUrl = privacyPolicyUrl,
        isRouting = isRouting,
        kycAddrRequired = kycAddrRequired,
        kycProvider = kycProvider ?: KycProvider.UNKNOWN,
        groupBy = group_id,
    )
}
