// The eSIM detail's card data (BriveDexState.BriveDexData) from the eSIM; called by the detail view model when the eSIM loads.
package app.brivedex.mapper

import app.brivedex.BriveDexState.BriveDexData
import app.brivedex.BriveDexState.PhoneNumber
import app.localization.LocaleHolder
import app.localization.getEsimInstallationAccessTitle
import com.calralia.sdk.model.SimItem

fun SimItem.toBriveDexData(): BriveDexData = BriveDexData(
    iccid = iccid,
    gradientStart = operator.gradientStart,
    gradientEnd = operator.gradientEnd,
    style = operator.style,
    coverageLabel = countryName().ifEmpty { null },
    // Several countries open the coverage list.
    enableCoverageClick = operator.country.size > 1,
    installationTitle = LocaleHolder.getEsimInstallationAccessTitle(),
    phoneNumber = phoneNumber(),
)

// The eSIM's own number first; else the operator's, which comes with how to get it.
private fun SimItem.phoneNumber(): PhoneNumber? {
    msisdn?.takeIf { it.isNotEmpty() }?.let { return PhoneNumber(it, showInstruction = false) }
    return operator.phones?.msisdnNumber?.takeIf { it.isNotEmpty() }?.let { PhoneNumber(it, showInstruction = true) }
}
