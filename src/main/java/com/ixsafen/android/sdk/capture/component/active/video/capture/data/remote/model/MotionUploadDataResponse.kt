/*
 * Holds the insertion time of uploaded motion data, parsed from the JSON field inserted_at by
 * DateSerializer.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model

import app.serialization.dates.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class MotionUploadDataResponse(
    @SerialName("inserted_at")
    @Serializable(with = DateSerializer::class)
    val insertedAt: Date
)
