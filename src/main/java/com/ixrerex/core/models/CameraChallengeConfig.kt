/*
 * Holds one side's camera challenge settings parsed from JSON. Any missing key takes a default,
 * and each of the three parts gets its own default thresholds.
 */
package com.ixrerex.core.models

import com.ixrerex.sdk.enums.IxrerexCredentialPart
import org.json.JSONObject

class CameraChallengeConfig(
    val side: IxrerexCredentialPart,
    val manualEnabled: Boolean,
    val uploadImages: Boolean,
    val classifier: String,
    val exposure: CameraChallengePart,
    val focus: CameraChallengePart,
    val whiteBalance: CameraChallengePart
) {
    companion object {
        fun fromJson(json: JSONObject): CameraChallengeConfig {
            val side = json.optString("side", "FRONT")
            val manualEnabled = json.optBoolean("manualEnabled", true)
            val uploadImages = json.optBoolean("uploadImages", false)
            val classifier = json.optString("classifier", "")
            // A missing sub-object parses as empty, so that part gets min, max and holdStillTime
            // of 0 plus the thresholds passed here.
            val exposure = CameraChallengePart.fromJson(json.optJSONObject("exposure") ?: JSONObject(), 0.5, 0.2)
            val focus = CameraChallengePart.fromJson(json.optJSONObject("focus") ?: JSONObject(), 0.5, 0.1)
            val whiteBalance = CameraChallengePart.fromJson(json.optJSONObject("whiteBalance") ?: JSONObject(), 0.35, 0.15)

            // The side is compared after uppercasing, so "front" matches FRONT, and an unknown
            // name also falls back to FRONT.
            return CameraChallengeConfig(
                IxrerexCredentialPart.entries.find { it.name == side.uppercase() } ?: IxrerexCredentialPart.FRONT,
                manualEnabled,
                uploadImages,
                classifier,
                exposure,
                focus,
                whiteBalance
            )
        }
    }
}
