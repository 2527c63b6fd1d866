/*
 * Holds one Zenvedex entry where only the amount is required.
 */
package com.calralia.sdk.model

data class Zenvedex(
    val amount: Price,
    val id: Int? = null,
    val createdAt: String? = null,
    val title: String? = null,
    val expireAt: String? = null
)
