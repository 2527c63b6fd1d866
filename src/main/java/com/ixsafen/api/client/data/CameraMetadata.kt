package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CameraMetadata(
  /**
   * Count of all cameras on the device
   */
  @SerialName("total_camera_count")
  val totalCameraCount: Int?,

  /**
   * Metadata information for the front facing camera
   */
  @SerialName("front_camera")
  val frontCamera: CameraInfo?,

  /**
   * Metadata information for the back facing camera
   */
  @SerialName("back_camera")
  val backCamera: CameraInfo?,
) {
  /**
   * Shared shape for the front and back cameras. Width and height of the physical size, and of the
   * pixel array, are stored as separate fields, so each pair must come from the same source to
   * stay consistent. The focal length, stabilisation, noise reduction and capability lists keep
   * whatever order they are filled in, and an empty list is kept distinct from null. The FPS
   * ranges are a flat list of Int rather than pairs, so consumers must read them two values at a
   * time as lower and upper bounds.
   */
  @Serializable
  data class CameraInfo(
    /**
     * Identifier for the camera
     */
    @SerialName("camera_id")
    val cameraId: String?,

    /**
     * Hardware level of the camera device
     * <p>
     * INFO_SUPPORTED_HARDWARE_LEVEL
     * </p>
     */
    @SerialName("hardware_level")
    val hardwareLevel: Int?,

    /**
     * Available capabilities for this camera
     * <p>
     * REQUEST_AVAILABLE_CAPABILITIES
     * </p>
     */
    @SerialName("available_capabilities")
    val availableCapabilities: List<Int>?,

    /**
     * Whether the camera is backward compatible
     */
    @SerialName("backward_compatible")
    val backwardCompatible: Boolean?,

    /**
     * Direction that the camera faces.
     * <p>
     * LENS_FACING
     * </p>
     */
    @SerialName("lens_facing")
    val lensFacing: Int?,

    /**
     * The available lens focal lengths this camera has
     * <p>
     * LENS_INFO_AVAILABLE_FOCAL_LENGTHS
     * </p>
     */
    @SerialName("available_focal_lengths")
    val availableFocalLengths: List<Float>?,

    /**
     * Closest possible focus this lens can get
     * <p>
     * LENS_INFO_MINIMUM_FOCUS_DISTANCE
     * </p>
     */
    @SerialName("minimum_focus_distance")
    val minimumFocusDistance: Float?,

    /**
     * Optical stabilisation modes (OIS)
     * <p>
     * LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION
     * </p>
     */
    @SerialName("optical_stabilisation_modes")
    val opticalStabilisationModes: List<Int>?,

    /**
     * Sensor physical width
     * <p>
     * SENSOR_INFO_PHYSICAL_SIZE
     * </p>
     */
    @SerialName("sensor_physical_width_mm")
    val sensorPhysicalWidth: Float?,

    /**
     * Sensor physical height
     * <p>
     * SENSOR_INFO_PHYSICAL_SIZE
     * </p>
     */
    @SerialName("sensor_physical_height_mm")
    val sensorPhysicalHeight: Float?,

    /**
     * Full pixel array width
     * <p>
     * SENSOR_INFO_PIXEL_ARRAY_SIZE
     * </p>
     */
    @SerialName("sensor_pixel_array_width")
    val sensorPixelArrayWidth: Int?,

    /**
     * Full pixel array height
     * <p>
     * SENSOR_INFO_PIXEL_ARRAY_SIZE
     * </p>
     */
    @SerialName("sensor_pixel_array_height")
    val sensorPixelArrayHeight: Int?,

    /**
     * Sensor orientation of the camera relative to the native device orientation
     * <p>
     * SENSOR_ORIENTATION
     * </p>
     */
    @SerialName("sensor_orientation_degrees")
    val sensorOrientation: Int?,

    /**
     * Maximum analog sensor sensitivity
     * <p>
     * SENSOR_INFO_MAX_ANALOG_SENSITIVITY
     * </p>
     */
    @SerialName("max_analog_sensitivity")
    val maxAnalogSensitivity: Int?,

    /**
     * The supported auto-exposure FPS ranges
     * <p>
     * CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
     * </p>
     */
    @SerialName("ae_available_fps_ranges")
    val aeFpsRanges: List<Int>?,

    /**
     * Noise reduction modes
     * <p>
     * SENSOR_AVAILABLE_NOISE_REDUCTION_MODES
     * </p>
     */
    @SerialName("noise_reduction_modes")
    val noiseReductionModes: List<Int>?,

    /**
     * Whether the device has a flash unit.
     */
    @SerialName("has_flash_unit")
    val hasFlashUnit: Boolean?,

    /**
     * Whether this camera is an external camera device.
     */
    @SerialName("is_external_camera")
    val isExternalCamera: Boolean?,
  )
}
