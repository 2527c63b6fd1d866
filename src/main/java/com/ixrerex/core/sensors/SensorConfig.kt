/*
 * Holds the settings for one sensor: a time model, a capture delay that defaults to 3, and default
 * float values. Equality, hashing and text output are written by hand so the array is handled by
 * its contents.
 */
package com.ixrerex.core.sensors

import com.ixrerex.core.models.TimeModel
import ixrerex.core.SensorDefaults

data class SensorConfig(
    val timeModel: TimeModel,
    val captureDelay: Int = 3,
    val defaultValue: FloatArray = SensorDefaults.defaultValues
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SensorConfig

        if (captureDelay != other.captureDelay) return false
        if (timeModel != other.timeModel) return false
        // Arrays compare by identity under ==, so contentEquals lets two configs with equal values
        // be equal.
        if (!defaultValue.contentEquals(other.defaultValue)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = captureDelay
        result = 31 * result + timeModel.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals.
        result = 31 * result + defaultValue.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SensorConfig(timeModel=$timeModel, captureDelay=$captureDelay, defaultValue=${defaultValue.contentToString()})"
    }
}
