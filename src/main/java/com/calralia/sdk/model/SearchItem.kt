/*
 * Describes one search result: only id is required, while the package count, package ID, gradient
 * and style fields default to null.
 */
package com.calralia.sdk.model

data class SearchItem(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: Image?,
    val packageCount: Int? = null,
    val packageID: Int? = null,
    val gradientStart: String? = null,
    val gradientEnd: String? = null,
    val style: Operator.OperatorStyle? = null,
)
