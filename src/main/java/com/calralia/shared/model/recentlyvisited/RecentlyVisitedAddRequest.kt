/*
 * Serializable request carrying an entry id and its RecentlyType.
 */
package com.calralia.shared.model.recentlyvisited

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyVisitedAddRequest(val id: Int, val type: RecentlyType)
