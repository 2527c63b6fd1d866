/*
 * Picks the main action button for a SIM. An expired SIM that is recycled or whose operator cannot
 * be recharged offers buying a new eSIM; otherwise an installed SIM offers a top-up and a
 * non-installed one offers using the eSIM.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.MainActionButton as SimStateActionButton
import app.packages3.PackageState
import app.packages3.PackageSummaryBuilder
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import java.time.Clock

internal fun SimItem.toSimState(
    isExpiredState: Boolean,
    simId: PackageRequest,
    packagesState: PackageState,
    packagesStateFactory: PackageSummaryBuilder,
    clock: Clock = Clock.systemUTC()
): SimStateActionButton {
    // Both expired cases produce the same BuyNewEsim button; a missing slug becomes an empty
    // string.
    return if (isExpiredState && packagesState.recycled) {
        SimStateActionButton.BuyNewEsim(
            esimName = this.countryName(),
            slug = this.operatorName() ?: "",
            simType = this.esimTypeCode()
        )
    } else if (isExpiredState && !this.operator.rechargeability) {
        SimStateActionButton.BuyNewEsim(
            esimName = this.countryName(),
            slug = this.operatorName() ?: "",
            simType = this.esimTypeCode()
        )
    } else if(this.isInstalled) {
        SimStateActionButton.TopUp(
            simId = simId.simId,
            gracePeriod = packagesStateFactory.remainingDays(this.packagesInfo, clock),
            esimName = this.countryName(),
            slug = this.operatorName() ?: "",
            simType = this.esimTypeCode()
        )
    } else {
        // Not installed, so the user is prompted to install and use it.
        SimStateActionButton.UseEsim(simId)
    }
}
