/*
 * Serializable entry whose fields all accept null; toSearchItem maps a null type to TYPE_REGION.
 */
package com.calralia.shared.model.recentlyvisited

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyVisitedItem(val id: Int?, val type: RecentlyType?, val slug: String?, val title: String?, val image: ImageEntity?)
