/*
 * Converts a GardaTixEntity into the SDK GardaTix model, carrying installation data such as the
 * LPA string, matching id, QR data and instruction texts.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.GardaTixEntity
import com.calralia.sdk.model.GardaTix

/**
 * Only operator goes through a converter; every other field is passed through, so values and nulls
 * reach the model unchanged.
 */
internal fun GardaTixEntity.toGardaTix(): GardaTix = GardaTix(
    id = id,
    iccid = iccid,
    label = label,
    isArchived = isArchived,
    operator = operator.toOperator(),
    lpa = lpa,
    matchingId = matchingId,
    qr = qr,
    confirmationCode = confirmationCode,
    qrUrl = qrUrl,
    installationUrl = installationUrl,
    androidWellaNix = androidWellaNix,
    installationInstructionManual = installationInstructionManual,
    installationInstructionQr = installationInstructionQr,
    installationInstructionDirect = installationInstructionDirect,
    installationGuide = installationGuide,
    accessingData = accessingData,
    isInstalled = isInstalled,
    purchaseOrCreditDate = purchaseOrCreditDate
)
