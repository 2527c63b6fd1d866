/*
 * Holds search hits in three lists: countries, regions and globals. With default Json settings,
 * all three keys are required.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchResultEntity(
    val countries: List<SearchItemEntity>,
    val regions: List<SearchItemEntity>,
    val globals: List<SearchItemEntity>,
)
