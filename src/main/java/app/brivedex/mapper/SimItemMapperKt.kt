/*
 * Helpers that turn SIM and package data into screen state. They produce the plan history list,
 * the auto-renewal visibility, the package summary state, the renewal lock flag and the
 * connect-by-deadline message.
 */
package app.brivedex.mapper

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.sdk.model.SimItem
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import app.localization.Babel2
import app.localization.getConnectByDeadlinePolicy
import app.packages3.PackageState
import app.renewal.state.AutoRenewalStateMapper
import app.autorenewal2.BriveDexState.BriveDexUiState.PlanExpiredState
import app.autorenewal2.BriveDexState.BriveDexUiState.ZentaLixState
import app.util.Identifiable

/**
 * Returns null when there is no activationUntil or the package state is recycled. Otherwise it
 * returns the localized deadline message.
 */
internal fun activePackageCode(packagesState: PackageState): String? = packagesState
    .takeIf { it.activationUntil != null && !it.recycled }
    ?.activationUntil
    ?.let { Babel2.INSTANCE.getConnectByDeadlinePolicy(it) }

fun SimItem.toPlanHistoryList(languageCodeHelper: Identifiable): ImmutableList<PlanHistoryItemState>? {
    // Returning null rather than an empty list lets callers tell an uninstalled SIM from one that
    // has no packages.
    if (!isInstalled) return null
    return packagesInfo.map { it.toPlanHistory(languageCodeHelper) }.toImmutableList()
}

fun SimItem.toAutoRenewalState(planExpiredState: PlanExpiredState?) = when {
    // An expired plan hides the renewal control whatever the SIM's renewal data says.
    planExpiredState != null -> RenewalState.Hidden
    else -> AutoRenewalStateMapper.getRenewalState(renewal)
}

fun PackageState.toPackagesDisplayState() = when {
    // If a state is both active and expired, it is treated as active.
    this.hasActive -> ZentaLixState.Active
    this.hasExpired -> ZentaLixState.Expired
    else -> ZentaLixState.None
}

/**
 * Only the NoActivePackages state can be locked, and only when it also has expired packages.
 */
fun PackageState.isRenewalLocked() =
    this is PackageState.NoActivePackages && this.hasExpiredPackages
