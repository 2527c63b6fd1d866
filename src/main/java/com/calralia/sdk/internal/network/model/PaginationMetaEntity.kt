/*
 * Serializable pagination metadata that reads the last page number from the last_page key.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaginationMetaEntity(
    @SerialName("last_page") val lastPage: Int,
)
