/*
 * Holds one page of orders plus nullable cursors for moving between pages.
 */
package com.calralia.sdk.model

data class Orders(
    val orders: List<Any?>,
    val previousCursor: String?,
    val nextCursor: String?
)
