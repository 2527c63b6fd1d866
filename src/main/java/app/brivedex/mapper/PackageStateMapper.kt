/*
 * Builds the expired-plan banner for a SIM, or returns null when the SIM is not expired. The
 * branch order decides which banner wins: a recycled package comes first, then an active grace
 * period, then the operator's rechargeability. Recycled SIMs and expired non-rechargeable SIMs get
 * the same recycled texts with a "0" days badge.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.PlanExpiredState as SimExpiredState
import app.localization.Babel2
import app.localization.getGraceDaysBannerBadge
import app.localization.getGracePeriodDescription
import app.localization.getGracePeriodTitle
import app.localization.getPlanExpiredDescription
import app.localization.getPlanExpiredTitle
import app.localization.getRecycledDescription
import app.localization.getRecycledTitle
import app.packages3.PackageState
import app.packages3.PackageSummaryBuilder
import com.calralia.sdk.model.SimItem
import java.time.Clock

internal fun toPackageState(
    isExpiredState: Boolean,
    packagesState: PackageState,
    simItem: SimItem,
    packagesStateFactory: PackageSummaryBuilder,
    clock: Clock = Clock.systemUTC()
): SimExpiredState? {

    // Recycled is tested before grace period, so a recycled package with grace info still gets the
    // recycled banner.
    return if (isExpiredState && packagesState.recycled) {

        SimExpiredState.ExpiredValidityAndGracePeriod(
            title = Babel2.INSTANCE.getRecycledTitle(),
            description = Babel2.INSTANCE.getRecycledDescription(),
            validity = Babel2.INSTANCE.getGraceDaysBannerBadge("0")
        )

    } else if (isExpiredState && packagesState.gracePeriodInfo != null) {

        // If remainingDays returns null, the whole result is null and no banner shows; a value of
        // 3 gives the badge text "3".
        packagesStateFactory.remainingDays(simItem.packagesInfo, clock)?.let {
            SimExpiredState.ExpiredValidity(
                title = Babel2.INSTANCE.getGracePeriodTitle(),
                description = Babel2.INSTANCE.getGracePeriodDescription(),
                validity = Babel2.INSTANCE.getGraceDaysBannerBadge(it.toString())
            )
        }

    } else if (isExpiredState) {

        // An expired SIM whose operator cannot be recharged reuses the recycled banner, as it
        // cannot be topped up.
        if (!simItem.operator.rechargeability) {
            SimExpiredState.ExpiredValidityAndGracePeriod(
                title = Babel2.INSTANCE.getRecycledTitle(),
                description = Babel2.INSTANCE.getRecycledDescription(),
                validity = Babel2.INSTANCE.getGraceDaysBannerBadge("0")
            )
        } else {
            SimExpiredState.Expired(
                title = Babel2.INSTANCE.getPlanExpiredTitle(),
                description = Babel2.INSTANCE.getPlanExpiredDescription()
            )
        }

    } else {
        // Non-expired SIMs get no banner.
        null
    }
}
