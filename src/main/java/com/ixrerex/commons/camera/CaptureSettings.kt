/*
 * Holds the exposure, white-balance and lens-distance choices for a capture; each defaults to
 * AUTO.
 */
package com.ixrerex.commons.camera

import java.io.Serializable

data class CaptureSettings(
    val level: ExposureLevel = ExposureLevel.AUTO,
    val whiteBalance: WhiteBalance = WhiteBalance.AUTO,
    val distance: LensDistance = LensDistance.AUTO
) : Serializable {
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * it.
     */
    var startChallenge = false

    /**
     * True only when all three settings are AUTO; startChallenge does not count.
     */
    val isAuto: Boolean
        get() = level == ExposureLevel.AUTO &&
                whiteBalance == WhiteBalance.AUTO &&
                distance == LensDistance.AUTO
}
