/*
 * Holds one recently visited item; every field is nullable, so JSON nulls decode without error.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RecentlyVisitedItemEntity(
    val id: Int?,
    val type: RecentlyTypeEntity?,
    val slug: String?,
    val title: String?,
    val image: ImageEntity?
)
