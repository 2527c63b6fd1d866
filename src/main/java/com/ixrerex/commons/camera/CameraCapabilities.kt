/*
 * Describes a camera's feature flags and its white-balance modes as read-only properties. Default
 * copy() reads every property once, in declaration order, into a CameraCapabilitiesSnapshot, so
 * callers get fixed values even when an implementation queries a live device on each access.
 */
package com.ixrerex.commons.camera

import ixrerex.core.CameraCapabilitiesSnapshot

interface CameraCapabilities {
    val hasFlash: Boolean
    val hasMultipleCameras: Boolean
    val hasHighResolutionSupport: Boolean
    val hasExposureAndWhiteBalanceLock: Boolean
    val canAdjustFocus: Boolean
    val canAdjustExposure: Boolean
    val canAdjustWhiteBalance: Boolean
    val availableWhiteBalanceModes: Array<String>
    val info: String

    /**
     * Arguments are positional, so their order must match the snapshot constructor's parameters.
     */
    fun copy(): CameraCapabilities = CameraCapabilitiesSnapshot(
        hasFlash,
        hasMultipleCameras,
        hasHighResolutionSupport,
        hasExposureAndWhiteBalanceLock,
        canAdjustFocus,
        canAdjustExposure,
        canAdjustWhiteBalance,
        availableWhiteBalanceModes,
        info
    )

    /**
     * Each property is read again here; contentToString prints the array's elements rather than
     * its identity.
     */
    fun defaultToString() =
        "${javaClass.simpleName}(" +
                "hasFlash=$hasFlash, " +
                "hasMultipleCameras=$hasMultipleCameras, " +
                "hasHighResolutionSupport=$hasHighResolutionSupport, " +
                "hasExposureAndWhiteBalanceLock=$hasExposureAndWhiteBalanceLock, " +
                "canAdjustFocus=$canAdjustFocus, " +
                "canAdjustExposure=$canAdjustExposure, " +
                "canAdjustWhiteBalance=$canAdjustWhiteBalance, " +
                "availableWhiteBalanceModes=${availableWhiteBalanceModes.contentToString()}, " +
                "info=$info" +
                ")"

}
