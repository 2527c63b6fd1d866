/*
 * Request to record a recently visited item by its id and coverage scope.
 */
package com.calralia.sdk.model

data class RecentlyVisitedAddRequest(
    val id: Int,
    val type: CoverageScope
)
