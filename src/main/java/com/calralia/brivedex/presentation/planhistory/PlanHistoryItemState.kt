/*
 * Holds preformatted strings for one plan history entry, plus an optional status label paired with
 * its badge type.
 */
package com.calralia.brivedex.presentation.planhistory

import trek.components.BadgeType

data class PlanHistoryItemState(
    val validity: String,
    val amount: String,
    val expirationDate: String,
    val expirationTime: String,
    val statusData: StatusData?
) {
    data class StatusData(
        val label: String,
        val badgeType: BadgeType
    )
}
