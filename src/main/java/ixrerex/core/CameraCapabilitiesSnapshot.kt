// Written from its caller: the frozen copy CameraCapabilities.copy() returns, each value read once.
package ixrerex.core

import com.ixrerex.commons.camera.CameraCapabilities

class CameraCapabilitiesSnapshot(
    override val hasFlash: Boolean,
    override val hasMultipleCameras: Boolean,
    override val hasHighResolutionSupport: Boolean,
    override val hasExposureAndWhiteBalanceLock: Boolean,
    override val canAdjustFocus: Boolean,
    override val canAdjustExposure: Boolean,
    override val canAdjustWhiteBalance: Boolean,
    override val availableWhiteBalanceModes: Array<String>,
    override val info: String,
) : CameraCapabilities {
    override fun toString() = defaultToString()
}
