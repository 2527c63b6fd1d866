/*
 * Wraps order rows and two placeholder rows in one sealed type, so the adapter can tell row kinds
 * apart and find rows by id.
 */
package com.calralia.orders.presentation.adapters

import com.calralia.orders.domain.model.OrderRowData

internal sealed class OrderListData {
    abstract val id: Int?

    object ProgressItem : OrderListData() {
        // Both placeholders use Integer.MIN_VALUE as their id, so an id lookup cannot tell them
        // apart.
        private const val ID = Integer.MIN_VALUE
        override val id: Int? = ID
    }
    object ShimmerItem : OrderListData() {
        private const val ID = Integer.MIN_VALUE
        override val id: Int? = ID
    }
    data class OrderRowItem(
        val orderRowData: OrderRowData
    ) : OrderListData() {
        override val id: Int? = orderRowData.id
    }
}
