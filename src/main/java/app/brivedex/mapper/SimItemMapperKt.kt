package app.brivedex.mapper

import bq0.c_2
import bq0.g
import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.sdk.model.SimItem
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import app.localization.Babel
import app.localization.getConnectByDeadlinePolicy
import app.packages3.PackageState
import renewal.RenewalUiMapper
import app.autorenewal2.BriveDexState.BriveDexUiState.PlanExpiredState
import app.autorenewal2.BriveDexState.BriveDexUiState.ZentaLixState
import app.util.Identifiable

/**
 * A recycled package state never shows the connect-by deadline, even when activation info is
 * present.
 */
internal fun activePackageCode(packagesState: PackageState): String? = packagesState
    .takeIf { it.activationUntilInfo != null && !it.isRecycled }
    ?.activationUntilInfo
    ?.let { Babel.getConnectByDeadlinePolicy(it) }

fun SimItem.toPlanHistoryList(languageCodeHelper: Identifiable): c_2<PlanHistoryItemState>? {
    // Plan history exists only for installed SIMs, and null means the section has no data at all.
    if (!isInstalled) return null
    return packagesInfo.map { it.toPlanHistory(languageCodeHelper) }.g()
}

fun SimItem.toAutoRenewalState(planExpiredState: PlanExpiredState?) = when {
    // An expired plan hides auto-renewal regardless of the SIM's renewal settings.
    planExpiredState != null -> RenewalState.Hidden
    else -> RenewalUiMapper.toUIState(renewal)
}

fun PackageState.toPackagesDisplayState() = when {
    // Active packages take precedence over expired ones when both are present.
    this.hasActivePackages -> ZentaLixState.Active
    this.hasExpiredPackages -> ZentaLixState.Expired
    else -> ZentaLixState.None
}

fun PackageState.isRenewalLocked() =
    this is PackageState.NoActivePackages && this.renewalLocked
