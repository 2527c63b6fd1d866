package app.brivedex.mapper

import app.autorenewal2.BriveDexState.Content.SimStateActionButton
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
    // Branch order matters. An expired eSIM that is recycled or not rechargeable gets BuyNewEsim.
    // Otherwise an installed one gets TopUp even when expired. Anything else gets UseEsim.
    return if (isExpiredState && packagesState.isRecycled()) {
        SimStateActionButton.BuyNewEsim(
            countryName = this.countryName(),
            operatorSlug = this.operatorName() ?: "",
            esimType = this.esimTypeCode()
        )
    } else if (isExpiredState && !this.operator.isRechargeability) {
        SimStateActionButton.BuyNewEsim(
            countryName = this.countryName(),
            operatorSlug = this.operatorName() ?: "",
            esimType = this.esimTypeCode()
        )
    } else if(this.isInstalled) {
        SimStateActionButton.TopUp(
            iccid = simId.RequestAction(),
            remainingDays = packagesStateFactory.remainingDays(this.packagesInfo, clock),
            countryName = this.countryName(),
            operatorSlug = this.operatorName() ?: "",
            esimType = this.esimTypeCode()
        )
    } else {
        SimStateActionButton.UseEsim(simId)
    }
}
