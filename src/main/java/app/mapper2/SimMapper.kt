/*
 * Maps the full SIM entity into Sim, copying installation data, IMSIs and totals as they are, and
 * converting merchant and operator only when present.
 */
package app.mapper2

import com.calralia.sdk.model.Sim

/**
 * The receiver type is written fully qualified because SimEntity is not imported in this file.
 */
internal fun com.calralia.sdk.internal.network.model.SimEntity.toSim(): Sim = Sim(
    id = id,
    iccid = iccid,
    lpa = lpa,
    matchingId = matchingId,
    confirmationCode = confirmationCode,
    qr = qr,
    imsis = imsis,
    totalRemaining = totalRemaining,
    totalAmount = totalAmount,
    totalExpiredAt = totalExpiredAt,
    totalIsUnlimited = totalIsUnlimited,
    qrUrl = qrUrl,
    installationUrl = installationUrl,
    merchant = merchant?.toMerchant(),
    operator = operator?.toOperator(),
    isArchived = isArchived,
    label = label,
    delayedData = delayedData,
    msisdn = msisdn,
    hasNotificationSupport = hasNotificationSupport
)
