/*
 * Recently visited entry whose fields, including the CoverageScope type, may all be null.
 */
package com.calralia.sdk.model

data class RecentlyVisitedItem(
    val id: Int?,
    val type: CoverageScope?,
    val slug: String?,
    val title: String?,
    val image: Image?,
)
