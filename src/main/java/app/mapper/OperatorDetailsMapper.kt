/*
 * Builds the SDK GardaTix model from a stored GardaTixDBO row, using the Operator passed in by the
 * caller rather than one read from the row.
 */
package app.mapper

import app.database.GardaTixDBO
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.GardaTix

fun GardaTixDBO.toOperatorDetails(
    operator: Operator
): GardaTix {
    // Apart from id, which is converted with toInt(), every field is copied one to one. The
    // Operator must be resolved before this call because the parameter is non-null.
    return GardaTix(
        id = id.toInt(),
        iccid = iccid,
        label = label,
        isArchived = isArchived,
        operator = operator,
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
        purchaseOrCreditDate = purchaseOrCreditDate,
    )
}
