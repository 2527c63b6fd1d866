/*
 * Merchant record in which every field, id included, may be null.
 */
package com.calralia.sdk.model

data class Merchant(
    val id: Int?,
    val merchantId: String?,
    val name: String?,
    val logo: String?,
)
