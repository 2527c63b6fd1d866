/*
 * Serialized status record; a missing export_id decodes as Int.MIN_VALUE, and ready_to_download
 * maps to readyToDownload.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SarStatusEntity(
    val status: String,
    @SerialName("ready_to_download") val readyToDownload: Boolean,
    @SerialName("export_id") val exportId: Int = Int.MIN_VALUE,
)
