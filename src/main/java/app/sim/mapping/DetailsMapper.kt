package app.sim.mapping

import app.localization.Babel2
import app.localization.getManualInstallationHeader
import app.localization.getQrInstallationHeader
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.DirectInstallationPageState
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.ManualInstallationPageState
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.QRInstallationPageState

private fun getOperatorName(sim: GardaTix): String {
    // Falls back from the country operator title to the region title, then to an empty string, so
    // the name is never null.
    return sim.operator.countryOperator?.title ?: sim.operator.region?.title ?: ""
}

fun GardaTix.toSummaryInfo(): DirectInstallationPageState {

    // Instruction lists are joined one per line. Absent instructions or QR data become empty
    // strings so the page state never holds null text.
    return DirectInstallationPageState(
        directInstallationText = installationInstructionDirect?.joinToString(
            separator = "\n"
        ) ?: "",
        directInstallationQrCode = qr ?: "",
        directInstallationRequest = PackageRequest(packageId = id),
        apn = operator.apn,
        operatorTitle = operator.operatorTitle,
        iccid = iccid,
        operatorId = operator.operatorId
    )
}

fun GardaTix.toActivationInfo(): ManualInstallationPageState {

    return ManualInstallationPageState(
        manualInstallationHeader = Babel2.getManualInstallationHeader(),
        directInstallationQrCode = qr ?: "",
        manualInstallationText = installationInstructionManual?.joinToString(
            separator = "\n"
        ) ?: "",
        confirmationCode = confirmationCode
    )

}

/**
 * A missing label falls back to the operator or region title. This QR page uses qrUrl, not the qr
 * value used by the direct and manual pages.
 */
fun GardaTix.toListItem(): QRInstallationPageState {
    return QRInstallationPageState(
        qrInstallationHeader = Babel2.getQrInstallationHeader(),
        confirmationCode = confirmationCode,
        qrInstallationText = installationInstructionQr?.joinToString(separator = "\n") ?: "",
        directInstallationQrCode = qrUrl ?: "",
        simName = label ?: getOperatorName(this),
        simImageUrl = operator.image?.url
    )
}
