/*
 * Maps an orders response to Orders: a null data list becomes an empty list, each order goes
 * through toOrder, and paging cursors come from meta.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.OrdersResponseEntity
import com.calralia.sdk.model.Orders

internal fun OrdersResponseEntity.toOrdersResponse(): Orders {
    return Orders(
        orders = data?.map { it.toOrder() } ?: listOf(),
        nextCursor = meta.nextCursor,
        previousCursor = meta.previousCursor
    )
}
