/*
 * Reports legacy Camera capabilities by reading the device's Parameters on each access instead of
 * caching them. Any exception while reading parameters is logged and treated as "unsupported",
 * giving false or an empty list. The camera count comes from the static Camera API, so it does not
 * depend on an open device. White-balance adjustability is derived from the mode list, so it reads
 * the parameters again.
 */
package com.ixrerex.commons.camera

import android.hardware.Camera
import com.ixrerex.commons.log.Log

class Camera1Capabilities(
    private val hasHighResolutionSupportProvider: () -> Boolean,
    private val camera: () -> Camera?
) : CameraCapabilities {

    override val hasMultipleCameras: Boolean
        get() = Camera.getNumberOfCameras() > 1

    override val info: String
        get() = "Camera1"

    override val hasFlash: Boolean
        get() = camera()?.let { device ->
            try {
                // A null flash-mode list counts as no flash; either torch or on mode is enough to
                // report flash.
                device.parameters.supportedFlashModes?.let {
                    it.contains(Camera.Parameters.FLASH_MODE_TORCH) ||
                            it.contains(Camera.Parameters.FLASH_MODE_ON)
                } ?: false
            } catch (e: Exception) {
                Log.printStackTrace(e)
                false
            }
        } ?: false

    override val hasExposureAndWhiteBalanceLock: Boolean
        get() = camera()?.let { device ->
            try {
                device.parameters.run {
                    // Both locks must be supported; either one alone reports false.
                    isAutoExposureLockSupported && isAutoWhiteBalanceLockSupported
                }
            } catch (e: Exception) {
                Log.printStackTrace(e)
                false
            }
        } ?: false

    override val hasHighResolutionSupport: Boolean
        get() = hasHighResolutionSupportProvider()

    override val availableWhiteBalanceModes: Array<String>
        get() = mutableListOf<String>().apply {
            camera()?.let { device ->
                try {
                    // Auto is left out, so a camera that offers only auto yields an empty array
                    // and canAdjustWhiteBalance becomes false.
                    addAll(device.parameters.supportedWhiteBalance.filterNot {
                        it == Camera.Parameters.WHITE_BALANCE_AUTO
                    })
                } catch (e: Exception) {
                    Log.printStackTrace(e)
                }
            }
        }.toTypedArray()

    override val canAdjustExposure: Boolean
        get() = camera()?.let { device ->
            try {
                device.parameters.run {
                    // A range of 0..0 means compensation is unsupported; for example, min -12 and
                    // max 12 returns true.
                    minExposureCompensation != 0 || maxExposureCompensation != 0
                }
            } catch (e: Exception) {
                Log.printStackTrace(e)
                false
            }
        } ?: false

    override val canAdjustFocus: Boolean
        get() = false

    override val canAdjustWhiteBalance: Boolean
        get() = availableWhiteBalanceModes.isNotEmpty()

    override fun toString(): String = defaultToString()
}
