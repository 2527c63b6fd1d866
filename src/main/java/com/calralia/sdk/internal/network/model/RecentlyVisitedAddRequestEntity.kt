/*
 * Request body holding an id and a nullable type, which is encoded by RecentlyTypeEntitySerializer
 * instead of the enum's default mapping.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable
import serializers.RecentlyTypeEntitySerializer

@Serializable
internal data class RecentlyVisitedAddRequestEntity(
    val id: Int,
    @Serializable(with = RecentlyTypeEntitySerializer::class) val type: RecentlyTypeEntity?,
)
