/*
 * Describes every row of the SIMs list as a sealed subtype with a viewType; order and SIM rows
 * take theirs from their own id.
 */
package com.calralia.ui.mysims

import com.calralia.sdk.model.Order

sealed class MySimListItem {
    data class PendingOrderView(
        val order: Order,
    ) : MySimListItem() {
        override val viewType = order.id
    }

    data object FailedOrderWarningView : MySimListItem() {
        override val viewType = Int.MIN_VALUE + 1
    }

    data object BannerView : MySimListItem() {
        override val viewType = Int.MIN_VALUE
    }

    data class SimView(
        val simUiData: SimUiData,
    ) : MySimListItem() {
        override val viewType = simUiData.simItem.id
    }

    data object SkeletonView : MySimListItem() {
        override val viewType = Int.MIN_VALUE + 2
    }

    /**
     * Nullable; the three singleton rows use the fixed values Int.MIN_VALUE through Int.MIN_VALUE
     * + 2.
     */
    abstract val viewType: Int?
}
