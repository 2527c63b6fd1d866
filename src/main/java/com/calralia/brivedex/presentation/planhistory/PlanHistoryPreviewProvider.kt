/*
 * Supplies a fixed list of four PlanHistoryItemState samples for previewing PlanHistoryItem. The
 * class is abstract and keeps its data in the companion, so callers read
 * PlanHistoryPreviewProvider.states without creating an instance.
 */
package com.calralia.brivedex.presentation.planhistory

import androidx.compose.runtime.Stable
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState.StatusData
import trek.components.BadgeType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample plan history item states for previews.
 */
internal abstract class PlanHistoryPreviewProvider {
    /**
     * Marks the companion type as stable for Compose.
     */
    @Stable
    companion object {
        /**
         * The entries share validity and dates and differ mainly in status: Active uses Positive,
         * Inactive uses Normal, Finished uses Warning and Expired uses Negative, covering four
         * badge types. The last entry has a shorter amount, so a single-figure amount can be
         * checked too. The asterisk markers in amount are passed unchanged to TrekText.
         */
        val states: ImmutableList<PlanHistoryItemState> = persistentListOf(
            PlanHistoryItemState(
                validity = "15 days",
                amount = "**10** GB/ **100** MINS / **20** SMS",
                expirationDate = "28 Jun 2023",
                expirationTime = "16:18 (GMT)",
                statusData = StatusData(label = "Active", badgeType = BadgeType.Positive),
            ),
            PlanHistoryItemState(
                validity = "15 days",
                amount = "**10** GB/ **100** MINS / **20** SMS",
                expirationDate = "28 Jun 2023",
                expirationTime = "16:18 (GMT)",
                statusData = StatusData(label = "Inactive", badgeType = BadgeType.Normal),
            ),
            PlanHistoryItemState(
                validity = "15 days",
                amount = "**10** GB/ **100** MINS / **20** SMS",
                expirationDate = "28 Jun 2023",
                expirationTime = "16:18 (GMT)",
                statusData = StatusData(label = "Finished", badgeType = BadgeType.Warning),
            ),
            PlanHistoryItemState(
                validity = "15 days",
                amount = "**10** GB",
                expirationDate = "28 Jun 2023",
                expirationTime = "16:18 (GMT)",
                statusData = StatusData(label = "Expired", badgeType = BadgeType.Negative),
            ),
        )
    }
}
