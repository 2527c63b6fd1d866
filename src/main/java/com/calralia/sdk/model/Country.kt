/*
 * Country record: image and packageCount are required, while slug and title may be null.
 */
package com.calralia.sdk.model

data class Country(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: Image,
    val packageCount: Int,
)
