/*
 * Reports what a CameraX-backed camera can do by reading the injected provider and camera on every
 * property access, so results follow whichever camera the supplier returns at that moment. The
 * provider must be a CameraXProvider and the supplied camera a CameraXCamera, or the casts throw.
 * When the supplier returns null, each flag reads false, the mode list is empty and info becomes
 * "Unknown level: -1". High-resolution support comes only from the injected lambda.
 */
package com.ixrerex.camerax

import android.hardware.camera2.CameraCharacteristics
import com.ixrerex.commons.camera.CameraCapabilities
import ixrerex.camerax.CameraProvider
import ixrerex.camerax.CameraXCamera
import ixrerex.camerax.CameraXProvider
import ixrerex.camerax.CaptureCamera
import ixrerex.camerax.HardwareLevelSupport

class CameraXCapabilities(
    private val cameraProvider: CameraProvider,
    private val hasHighResolutionSupportProvider: () -> Boolean,
    private val camera: () -> CaptureCamera?
) : CameraCapabilities {

    /**
     * True only when the list from u() holds two or more entries; a null process provider or null
     * result counts as zero.
     */
    override val hasMultipleCameras: Boolean
        get() = ((cameraProvider as CameraXProvider).processCameraProvider?.u()?.size ?: 0) > 1

    override val info: String
        get() = when ((camera() as CameraXCamera?)?.hardwareLevel() ?: -1) {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> "EXTERNAL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "LIMITED"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "FULL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "LEVEL_3"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "LEGACY"
            else -> "Unknown level: ${(camera() as CameraXCamera?)?.hardwareLevel() ?: -1}"
        }

    override val hasFlash: Boolean
        get() = (camera() as CameraXCamera?)?.let {
            // Reports no flash while the wrapper exists but its inner camera is still null.
            it.camera?.a()?.hasFlash()
        } ?: false

    override val hasExposureAndWhiteBalanceLock: Boolean
        get() = (camera() as CameraXCamera?)?.hasExposureAndWhiteBalanceLock() ?: false

    override val hasHighResolutionSupport: Boolean
        get() = hasHighResolutionSupportProvider()

    override val availableWhiteBalanceModes: Array<String>
        get() = (camera() as CameraXCamera?)?.whiteBalanceModes() ?: emptyArray()

    override val canAdjustExposure: Boolean
        get() = (camera() as CameraXCamera?)?.let {
            // Either a manual-control hardware level or exposure compensation support is enough;
            // the compensation query runs only when the level check fails.
            it.hardwareLevel() in HardwareLevelSupport.manualControlLevels() ||
                    it.camera?.a()?.exposureState()?.isExposureCompensationSupported() ?: false
        } ?: false

    override val canAdjustFocus: Boolean
        get() = (camera() as CameraXCamera?)?.let {
            // Focus depends on the hardware level alone, unlike exposure, which also accepts
            // compensation support.
            it.hardwareLevel() in HardwareLevelSupport.manualControlLevels()
        } ?: false

    override val canAdjustWhiteBalance: Boolean
        get() = (camera() as CameraXCamera?)?.canAdjustWhiteBalance() ?: false

    override fun toString(): String = defaultToString()
}
