/*
 * Records one camera challenge frame by pairing measured color and deviation values with capture
 * settings, frame metadata and a mutable state, and serializes the frame to a JSON object.
 */
package com.ixrerex.core.processor.challenge

import android.graphics.Color
import com.ixrerex.commons.camera.CaptureSettings
import com.ixrerex.commons.camera.Frame
import org.json.JSONArray
import org.json.JSONObject

data class CameraChallengeFrame(
    val classifier: String,
    val color: Int,
    val colorTime: Long,
    val deviation: Double,
    val deviationTime: Long,
    var settings: CaptureSettings,
    val metadata: Frame.Metadata,
    var state: CameraChallengeState
) {
    /**
     * Splits the packed color into separate red, green and blue values and writes an empty
     * colorMatrix when the metadata has no color space transform; colorTime, deviationTime and
     * settings are left out.
     */
    fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        // focus is the deviation scaled down by 255^3
        jsonObject.put("classifier", classifier).put("state", state.name).put("timestamp", metadata.timestamp).put("red", Color.red(color)).put(
            "green",
            Color.green(color)
        ).put(
            "blue",
            Color.blue(color)
        ).put("focus", deviation / 16581375).put("fNumber", metadata.aperture).put("exposure", metadata.shutterSpeed).put(
            "iso",
            metadata.iso
        ).put("lensPosition", metadata.lensPosition).put("colorMatrix", metadata.colorSpaceTransform?.let { transform -> JSONArray(transform) } ?: JSONArray())
        return jsonObject
    }
}
