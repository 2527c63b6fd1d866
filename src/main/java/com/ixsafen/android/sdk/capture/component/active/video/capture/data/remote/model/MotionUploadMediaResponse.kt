/*
 * Deserializes an upload response that pairs the media's uuid with its nested data object and
 * insertion time.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class MotionUploadMediaResponse(
    @SerialName("uuid")
    val uuid: String,
    @SerialName("data")
    val dataResponse: MotionUploadDataResponse
)
