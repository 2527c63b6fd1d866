/*
 * Serializable request body holding a list of completion entries.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompleteTaskRequest(
    val data: List<CompletionMetaData>
) {

    /**
     * uploadId serializes under the JSON key "id"; type defaults to null.
     */
    @Serializable
    internal data class CompletionMetaData(
        @SerialName("id") val uploadId: String,
        val type: String? = null
    )
}
