/*
 * Turns a GardaTix into the states of its direct, manual and QR installation pages by reading
 * fields off the sim and its operator. Headers come from Babel2.INSTANCE. Each instruction list is
 * joined with newlines, so ["Step 1", "Step 2"] becomes "Step 1\nStep 2". A missing list, qr or
 * qrUrl becomes an empty string.
 */
package app.sim.mapping

import app.localization.Babel2
import app.localization.getManualInstallationHeader
import app.localization.getQrInstallationHeader
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.presentation.v2.GardaTixState.DirectInstallationPageState
import com.calralia.gardatix.presentation.v2.GardaTixState.ManualInstallationPageState
import com.calralia.gardatix.presentation.v2.GardaTixState.QRInstallationPageState

/**
 * Prefers the single-country title, then the region title, and falls back to an empty string when
 * the operator has neither.
 */
private fun getOperatorName(sim: GardaTix): String {
    return sim.operator.singleCountry?.title ?: sim.operator.region?.title ?: ""
}

fun GardaTix.toSummaryInfo(): DirectInstallationPageState {

    return DirectInstallationPageState(
        content = installationInstructionDirect?.joinToString(
            separator = "\n"
        ) ?: "",
        code = qr ?: "",
        simId = PackageRequest(simId = id),
        apn = operator.apnSingle,
        operatorTitle = operator.title,
        iccid = iccid,
        operatorId = operator.id
    )
}

fun GardaTix.toActivationInfo(): ManualInstallationPageState {

    return ManualInstallationPageState(
        header = Babel2.INSTANCE.getManualInstallationHeader(),
        smdpAddress = qr ?: "",
        content = installationInstructionManual?.joinToString(
            separator = "\n"
        ) ?: "",
        confirmationCode = confirmationCode
    )

}

/**
 * A non-null label is used as simName, so the operator name is only derived when label is null.
 */
fun GardaTix.toListItem(): QRInstallationPageState {
    return QRInstallationPageState(
        header = Babel2.INSTANCE.getQrInstallationHeader(),
        confirmationCode = confirmationCode,
        content = installationInstructionQr?.joinToString(separator = "\n") ?: "",
        qrImageUrl = qrUrl ?: "",
        simName = label ?: getOperatorName(this),
        simImageUrl = operator.image?.url
    )
}
