/*
 * Builds a CameraMetadata snapshot of the device's cameras through the camera2 CameraManager.
 * provideCameraMetadata lists the camera ids, picks the first front-facing id and the first
 * back-facing id, then reads each picked camera's characteristics and maps them into a CameraInfo
 * with toCameraInfo. Every platform call is wrapped in runCatching. A failing query therefore
 * yields null fields, a null camera or an empty id list instead of an exception. The class keeps
 * no state besides the context, so each call queries the camera service again.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.content.Context.CAMERA_SERVICE
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
import android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE
import android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
import android.hardware.camera2.CameraCharacteristics.LENS_FACING
import android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK
import android.hardware.camera2.CameraCharacteristics.LENS_FACING_EXTERNAL
import android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT
import android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS
import android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION
import android.hardware.camera2.CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE
import android.hardware.camera2.CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES
import android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
import android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
import android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE
import android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE
import android.hardware.camera2.CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY
import android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION
import android.hardware.camera2.CameraManager
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.api.client.data.CameraMetadata
import com.ixsafen.api.client.data.CameraMetadata.CameraInfo

class CameraMetadataProvider(
    @ApplicationContext private val context: Context,
) {

    /**
     * Turns both an absent key (null) and an exception thrown by the lookup into null. One
     * unsupported key therefore cannot stop the whole CameraInfo from being built.
     */
    private fun <T> CameraCharacteristics.getOrNull(key: CameraCharacteristics.Key<T>): T? =
        runCatching { this[key] }.getOrNull()

    /**
     * Each field is looked up on its own, so REQUEST_AVAILABLE_CAPABILITIES, LENS_FACING and the
     * two size keys are read more than once. Arrays become lists and sizes are split into width
     * and height. backwardsCompatible is null, not false, when the capabilities cannot be read.
     */
    private fun CameraCharacteristics.toCameraInfo(
        cameraId: String,
    ): CameraInfo = CameraInfo(
        cameraId = cameraId,
        infoSupportedHardwareLevel = getOrNull(INFO_SUPPORTED_HARDWARE_LEVEL),
        requestAvailableCapabilities = getOrNull(REQUEST_AVAILABLE_CAPABILITIES)?.toList(),
        backwardsCompatible = getOrNull(REQUEST_AVAILABLE_CAPABILITIES)?.contains(REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE),
        lensFacing = getOrNull(CameraCharacteristics.LENS_FACING),
        lensInfoAvailableFocalLengths = getOrNull(LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.toList(),
        lensInfoMinimumFocusDistance = getOrNull(LENS_INFO_MINIMUM_FOCUS_DISTANCE),
        lensInfoAvailableOpticalStabilization = getOrNull(LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)?.toList(),
        sensorInfoPhysicalSizeWidth = getOrNull(SENSOR_INFO_PHYSICAL_SIZE)?.width,
        sensorInfoPhysicalSizeHeight = getOrNull(SENSOR_INFO_PHYSICAL_SIZE)?.height,
        sensorInfoPixelArraySizeWidth = getOrNull(SENSOR_INFO_PIXEL_ARRAY_SIZE)?.width,
        sensorInfoPixelArraySizeHeight = getOrNull(SENSOR_INFO_PIXEL_ARRAY_SIZE)?.height,
        sensorOrientation = getOrNull(SENSOR_ORIENTATION),
        sensorMaxAnalogSensitivity = getOrNull(SENSOR_MAX_ANALOG_SENSITIVITY),
        controlAeAvailableTargetFpsRanges = getOrNull(CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)?.let { fpsRanges ->
            arrayListOf<Int>().apply {
                // Flattens the ranges into lower/upper pairs: the ranges [15,30] and [30,30]
                // become [15, 30, 30, 30], so readers take the entries two at a time.
                fpsRanges.forEach { addAll(listOf(it.lower, it.upper)) }
            }
        },
        noiseReductionAvailableNoiseReductionModes = getOrNull(NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES)?.toList(),
        flashInfoAvailable = getOrNull(FLASH_INFO_AVAILABLE),
        // true only when the lens is reported as front-facing
        isFrontCamera = getOrNull(CameraCharacteristics.LENS_FACING) == LENS_FACING_FRONT,
    )

    fun provideCameraMetadata(): CameraMetadata {
        val cameraManager = context.applicationContext.getSystemService(CAMERA_SERVICE) as CameraManager

        // If listing the ids throws, the method carries on with no ids, which gives cameraIdCount
        // 0 and both cameras null.
        val cameraIds = runCatching { cameraManager.cameraIdList.toList() }.getOrElse { emptyList() }

        // find returns the first id in list order whose lens faces front. An id whose
        // characteristics cannot be read counts as not matching instead of ending the search.
        val frontCameraId = cameraIds.find { id ->
            runCatching {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                cameraCharacteristics[LENS_FACING] == LENS_FACING_FRONT
            }.getOrDefault(false)
        }

        // Same search for a back-facing lens; external lenses match neither search, so a device
        // with only an external camera gets null for both.
        val backCameraId = cameraIds.find { id ->
            runCatching {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                cameraCharacteristics[LENS_FACING] == LENS_FACING_BACK
            }.getOrDefault(false)
        }

        // Characteristics for the chosen ids are fetched a second time here; if that fetch fails,
        // the camera is null even though an id was found. cameraIdCount counts every listed id,
        // including ones that matched neither direction.
        return CameraMetadata(
            cameraIdCount = cameraIds.size,
            frontCamera = frontCameraId?.let { runCatching { cameraManager.getCameraCharacteristics(it) }.getOrNull()?.toCameraInfo(frontCameraId) },
            backCamera = backCameraId?.let { runCatching { cameraManager.getCameraCharacteristics(it) }.getOrNull()?.toCameraInfo(backCameraId) },
        )
    }
}
