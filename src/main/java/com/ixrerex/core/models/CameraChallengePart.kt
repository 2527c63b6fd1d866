/*
 * Describes one camera challenge setting as a min–max range, setup and cool-down thresholds and a
 * hold-still time, parsed from JSON. Missing values default to zero, except the thresholds, whose
 * defaults the caller supplies.
 */
package com.ixrerex.core.models

import org.json.JSONObject

class CameraChallengePart(
    val min: Int,
    val max: Int,
    val setupThreshold: Float,
    val coolDownThreshold: Float,
    val holdStillTime: Long
) {
    companion object {
        fun fromJson(json: JSONObject, defaultSetupThreshold: Double = 0.0, defaultCoolDownThreshold: Double = 0.0): CameraChallengePart {
            val min = json.optInt("min", 0)
            val max = json.optInt("max", 0)
            // The value is read as a Double and narrowed to Float, so 0.35 becomes 0.35f.
            val setupThreshold = json.optDouble("setupThreshold", defaultSetupThreshold).toFloat()
            val coolDownThreshold = json.optDouble("coolDownThreshold", defaultCoolDownThreshold).toFloat()
            val holdStillTime = json.optLong("holdStillTime", 0L)

            return CameraChallengePart(min, max, setupThreshold, coolDownThreshold, holdStillTime)
        }
    }
}
