/*
 * Runs a legacy android.hardware.Camera preview inside a TextureView and hands preview frames to a
 * CameraCallback. Surface events, stop and release requests are queued on one single-thread
 * executor, so opening, configuring, stopping and releasing the camera happen off the UI thread in
 * the order they were requested. Those tasks and the public setters share the camera, its single
 * preview buffer and the preview settings under one lock. configurePreview picks a preview size,
 * focus mode and display rotation, then posts a scale matrix to the view on the UI thread. Touches
 * and clicks become focus-area or auto-focus requests.
 */
package com.ixrerex.commons.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Build
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.sdk.enums.IxrerexCameraFacing
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ixrerex.core.CameraCallback
import ixrerex.core.CameraManager

/**
 * The whole class is built on the deprecated Camera API, so the deprecation warnings are
 * suppressed once here.
 */
@Suppress("DEPRECATION")
class DefaultCameraManager : CameraManager,
    Camera.PreviewCallback,
    View.OnClickListener,
    View.OnTouchListener {

    companion object {
        @JvmStatic
        val TAG = "CameraManager"

        /**
         * Compared with Build.MODEL in chooseFallbackPreviewSize.
         */
        @JvmField
        val FALLBACK_PREVIEW_FORMAT_LIST = arrayOf("Nexus 7")

        // Models on which the continuous focus modes are not used
        @JvmField
        val FALLBACK_AUTO_FOCUS_LIST = listOf(
            "GT-I9100",
            "SPH-D710",
            "SGH-T989",
            "SCH-I605",
            "SAMSUNG-SGH-I727",
            "GT-I9100G",
            "SAMSUNG-SGH-I777",
            "SPH-D710BST",
            "GT-I9100P",
            "GT-I9100T",
            "SGH-S959G",
            "SGH-T989D",
            "SGH-I727R",
            "GT-I9100M",
            "SPH-D710VMUB",
            "SAMSUNG-SGH-T989",
            "SGH-I757M",
            "SGH-I777",
            "GT-I9210",
            "GT-I9105P",
            "GT-I9105",
            "GT-I9105I",
            "GT-I9105G",
            "SAMSUNG-SGH-I717",
            "SGH-T879",
            "SGH-I717M",
            "SGH-I717R",
            "GT-N7000",
            "GT-N7005",
            "DROIDX"
        )

        /**
         * Only reads the package manager feature flag and does not open or query any camera.
         */
        fun hasFrontFacingCamera(context: Context): Boolean =
            context.packageManager.hasSystemFeature("android.hardware.camera.front")
    }

    /**
     * Index passed to Camera.open. changeCamera and both setCameraFacing overloads change it,
     * openCamera clamps it, and a new value takes effect only when the camera is next opened.
     */
    private var cameraId: Int = 0
    /**
     * Set after startPreview succeeds and cleared by StopPreviewTask, which calls
     * Camera.stopPreview only while this is true.
     */
    var inPreview = false
    /**
     * True while an autoFocus call is pending; autoFocusCallback clears it, and requestFocus
     * ignores taps until then.
     */
    override var focusing = false
    /**
     * Set by applyFocusMode: true for auto or macro modes, where requestFocus triggers autoFocus
     * instead of writing focus areas.
     */
    var manualFocusEnabled = false
    override var enableFlashOnStart = false
    private val autoFocusCallback = Camera.AutoFocusCallback { _, _ -> focusing = false }
    /**
     * When non-null, chooseRequestedPreviewSize picks the preview size instead of the largest-size
     * fallback.
     */
    override var requestedSize: Size? = null
    override var isFrontFacing = false
    override var isFlashOn = false
    /**
     * Set by stopPreview(true) and cleared by startPreview. While it is true, the restart tasks
     * skip starting the preview and touches are ignored.
     */
    override var isPausePreview = false

    /**
     * All work that opens, configures, stops or releases the camera is queued here. There is one
     * worker thread, so tasks run one after another in submission order.
     */
    var executorService: ExecutorService = Executors.newSingleThreadExecutor()
    var cameraCallback: CameraCallback? = null
    override var rotationManager: DeviceRotationManager = DeviceRotationManager()
    /**
     * Chosen in computeTransform in the camera's own orientation; startPreview sizes the frame
     * buffer from it.
     */
    var previewSize = Size(0, 0)
    var previewProperties = PreviewProperties()
    private var camera: Camera? = null
    /**
     * Single frame buffer. It is dropped whenever the camera is opened or released, so it gets
     * reallocated for the current preview size.
     */
    private var previewBuffer: ByteArray? = null
    var textureView: TextureView? = null
    /**
     * Guards camera, previewBuffer and parameter changes. JVM monitors are reentrant, so the tasks
     * can hold it while calling methods that take it again.
     */
    private val lock = Any()

    /**
     * Only queues the release, so the camera stays held until the tasks queued before it have run.
     */
    override fun destroy() {
        executorService.submit(ReleaseCameraTask())
    }

    /**
     * The pause flag is set at once on the caller's thread, before the queued stop actually runs.
     */
    override fun stopPreview(pause: Boolean) {
        executorService.submit(StopPreviewTask())
        isPausePreview = pause
    }

    /**
     * The buffer is allocated once per opened camera. NV21 uses 12 bits per pixel, so a 640x480
     * preview needs 640*480*12/8 = 460800 bytes. Any failure queues a full reopen through
     * reinitCamera.
     */
    override fun startPreview() {
        synchronized(lock) {
            camera?.let {
                try {
                    if (previewBuffer == null && previewSize.width != 0 && previewSize.height != 0) {
                        previewBuffer = ByteArray(previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(
                            ImageFormat.NV21) / 8)
                    }
                    // With setPreviewCallbackWithBuffer, the camera delivers a frame only into a
                    // queued buffer, so this one buffer has to be queued again through
                    // addCallbackBuffer after each frame.
                    it.addCallbackBuffer(previewBuffer)
                    it.setPreviewCallbackWithBuffer(this@DefaultCameraManager)
                    it.startPreview()
                    inPreview = true
                } catch (e: Exception) {
                    Log.printStackTrace(e)
                    reinitCamera()
                }
            }
            // Cleared even when no camera is open.
            isPausePreview = false
        }
    }

    /**
     * Moves to the next camera id and wraps around: with 2 cameras, id 1 becomes 2 and then 0. The
     * stop, release and reopen are queued in that order on the executor.
     */
    override fun changeCamera() {
        try {
            val numberOfCameras = Camera.getNumberOfCameras()
            if (numberOfCameras <= 0) {
                return
            }
            cameraId++
            if (cameraId >= numberOfCameras) {
                cameraId = 0
            }
            stopPreview(false)
            destroy()
            reinitCamera()
        } catch (e: java.lang.Exception) {
            Log.printStackTrace(e)
        }
    }

    override val hasMultipleCameras: Boolean
        get() = Camera.getNumberOfCameras() > 1

    /**
     * Stores the id of the first camera whose facing matches, falling back to 0. Unlike the
     * Boolean overload, it does not restart the camera, so the choice applies at the next open.
     */
    override fun setCameraFacing(facing: IxrerexCameraFacing) {
        cameraId = 0
        val cameraInfo = Camera.CameraInfo()
        val mNumberOfCameras = Camera.getNumberOfCameras()
        for (id in 0 until mNumberOfCameras) {
            try {
                Camera.getCameraInfo(id, cameraInfo)
            } catch (e: Exception) {
                Log.printStackTrace(e)
                return
            }
            // Updated for every camera inspected, so after the loop it describes the matched
            // camera or, without a match, the last one checked.
            isFrontFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            if ((facing == IxrerexCameraFacing.FRONT && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                || (facing == IxrerexCameraFacing.BACK && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            ) {
                cameraId = id
                break
            }
        }
    }


    /**
     * Picks the matching camera the same way but skips ids whose info cannot be read. It then
     * reopens the camera at once if one is open and the preview is not paused.
     */
    override fun setCameraFacing(front: Boolean) {
        cameraId = 0
        val cameraInfo = Camera.CameraInfo()
        val mNumberOfCameras = Camera.getNumberOfCameras()
        for (id in 0 until mNumberOfCameras) {
            try {
                Camera.getCameraInfo(id, cameraInfo)
            } catch (e: Exception) {
                Log.printStackTrace(e)
                continue
            }
            isFrontFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            if ((front && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) || (!front && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                cameraId = id
                break
            }
        }
        if (!isPausePreview && camera != null) {
            try {
                stopPreview(false)
                destroy()
                reinitCamera()
            } catch (e2: Exception) {
                Log.printStackTrace(e2)
            }
        }
    }

    /**
     * Does nothing without an open camera or without torch or on mode support; isFlashOn changes
     * only after both checks pass.
     */
    override fun setFlash(on: Boolean) {
        synchronized(lock) {
            val mCamera = camera ?: return

            if (!isFlashSupported()) {
                return
            }

            isFlashOn = on
            try {
                // The Camera API applies changes by having the parameters read as a set, edited
                // and written back.
                val parameters = mCamera.parameters
                applyFlashMode(parameters, on)
                mCamera.parameters = parameters
            } catch (e: java.lang.Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    /**
     * True only when the current camera lists the torch or on flash mode. It is false when no
     * camera is open, the mode list is null or reading the parameters fails.
     */
    override fun isFlashSupported(): Boolean {
        synchronized(lock) {
            camera?.apply {
                try {
                    val supportedFlashModes = parameters.supportedFlashModes
                    if (supportedFlashModes != null) {
                        return supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) || supportedFlashModes.contains(
                            Camera.Parameters.FLASH_MODE_ON)
                    }
                } catch (e: java.lang.Exception) {
                    Log.printStackTrace(e)
                }
            }
            return false
        }
    }

    /**
     * Queues the single preview buffer again so the camera can fill the next frame; frames
     * arriving while no buffer is queued are not delivered.
     */
    override fun addCallbackBuffer() {
        synchronized(lock) {
            previewBuffer?.let { buffer ->
                camera?.addCallbackBuffer(buffer)
            }
        }
    }

    /**
     * computeTransform fills preview and swaps width and height in portrait for non-square sizes,
     * so a 1920x1080 camera size in portrait is reported here as 1080x1920.
     */
    override fun getImageData(imageData: ImageData) {
        imageData.cameraPosition =
            if (isFrontFacing) ImageData.CameraPosition.FRONT else ImageData.CameraPosition.BACK
        imageData.orientationMode = rotationManager.screenOrientation
        imageData.imageSize.width = previewProperties.preview.width
        imageData.imageSize.height = previewProperties.preview.height
        imageData.setFlashMode(isFlashOn)
    }

    /**
     * Must run before the surface becomes available, because the surface callbacks are what open
     * the camera. The view is marked non-opaque and gets both its click and touch listeners from
     * this object.
     */
    override fun setup(textureView: TextureView, callback: CameraCallback?) {
        textureView.surfaceTextureListener = this
        textureView.isOpaque = false
        textureView.setOnClickListener(this)
        textureView.setOnTouchListener(this)
        this.textureView = textureView
        cameraCallback = callback
    }

    /**
     * Passes the filled buffer straight to the callback; the next frame arrives only after
     * addCallbackBuffer returns a buffer.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        cameraCallback?.onFrame(data)
    }

    /**
     * Rotation and orientation are read now on the UI thread and carried into the task, so it uses
     * the values from the time of the event.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        executorService.submit(
            SurfaceRestartTask(
                surface,
                width,
                height,
                rotationManager.isScreenPortrait,
                rotationManager.displayRotation
            )
        )
    }

    /**
     * Reconfigures the camera that is already open for the new view size instead of reopening it.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        executorService.submit(
            SizeChangeTask(
                surface,
                width,
                height,
                rotationManager.isScreenPortrait,
                rotationManager.displayRotation
            )
        )
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself. The current pause
     * flag is passed through, so a paused state stays paused.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopPreview(isPausePreview)
        destroy()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onClick(v: View) {
        // Click focuses on the centre point of the view.
        focusCenter()
    }

    /**
     * Focuses at the touch point on ACTION_DOWN. Returning false lets the view keep handling the
     * event, so a tap also reaches onClick and requests focus at the centre.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (isPausePreview) {
            return false
        }
        val x = event.x.toInt()
        val y = event.y.toInt()

        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus(x, y)
        }
        return false
    }

    private fun notifyOpenError(t: Throwable?) {
        cameraCallback?.onOpenError(t)
    }

    private fun notifyFlashSupported(supported: Boolean) {
        cameraCallback?.onFlashSupported(supported)
    }

    /**
     * Auto-focus is triggered only when applyFocusMode fell back to a non-continuous mode.
     */
    private fun shouldPauseOnAutoFocus(): Boolean {
        return manualFocusEnabled
    }

    /**
     * Converts the display rotation to degrees and combines it with the sensor orientation;
     * rotation values not listed count as 0. Front cameras are mirrored, so the sum is taken from
     * 360: sensor 270 with display 90 gives (360 - 0) % 360 = 0. Back cameras subtract instead:
     * sensor 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
     */
    fun calculateCameraRotation(info: Camera.CameraInfo, displayRotation: Int): Int {
        var rotationAngle = 0
        when (displayRotation) {
            Surface.ROTATION_0 -> rotationAngle = 0
            Surface.ROTATION_90 -> rotationAngle = 90
            Surface.ROTATION_180 -> rotationAngle = 180
            Surface.ROTATION_270 -> rotationAngle = 270
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + rotationAngle) % 360) % 360
        } else {
            (info.orientation - rotationAngle + 360) % 360
        }
    }

    /**
     * Queues a full reopen with the view's current surface and size, or with no surface and 0 when
     * there is no view.
     */
    fun reinitCamera() {
        executorService.submit(
            SurfaceRestartTask(
                this@DefaultCameraManager.textureView?.surfaceTexture,
                textureView?.width ?: 0,
                textureView?.height ?: 0,
                rotationManager.isScreenPortrait,
                rotationManager.displayRotation
            )
        )
    }

    private fun focusCenter() {
        requestFocus((textureView?.width ?: 0) / 2, (textureView?.height ?: 0) / 2)
    }

    /**
     * Builds a 100-pixel square around the point and maps it to -1000..1000. In a 1000x2000 view,
     * a tap at (500, 1000) gives Rect(-100, -50, 100, 50).
     */
    fun requestFocus(x: Int, y: Int) {
        val w = textureView?.width ?: 0
        val h = textureView?.height ?: 0
        val left = x - 50
        val right = x + 50
        val top = y - 50
        val bottom = y + 50
        // Maps view coordinates to the camera's -1000..1000 area space
        val rect = Rect(
            (left / w.toFloat() * 2000f - 1000f).toInt(),
            (top / h.toFloat() * 2000f - 1000f).toInt(),
            (right / w.toFloat() * 2000f - 1000f).toInt(),
            (bottom / h.toFloat() * 2000f - 1000f).toInt()
        )
        synchronized(lock) {
            try {
                val mCamera = camera ?: return
                // A pending auto-focus blocks new requests until autoFocusCallback clears the
                // flag.
                if (focusing) {
                    return
                }
                // In auto or macro mode, focus is triggered explicitly and the rect is not used on
                // this path.
                if (shouldPauseOnAutoFocus()) {
                    focusing = true
                    mCamera.autoFocus(autoFocusCallback)
                } else {
                    val parameters = mCamera.parameters
                    // The areas are set on a parameters copy that is then written back to the
                    // camera.
                    applyFocusArea(parameters, rect)
                    mCamera.parameters = parameters
                }
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    /**
     * Retries Camera.open for up to 2000 ms and keeps the last error. If every try fails, the
     * error is posted to the UI thread through the view and null is returned; without a view
     * nothing is reported.
     */
    private fun openCamera(id: Int): Camera? {
        val number = Camera.getNumberOfCameras()
        cameraId = if (number > 0 && id < number) id else 0

        val cameraInfo = Camera.CameraInfo()
        try {
            Camera.getCameraInfo(id, cameraInfo)
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }

        // If getCameraInfo failed, this reads a default-constructed CameraInfo.
        isFrontFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

        var mCamera: Camera? = null
        val startTime = System.currentTimeMillis()
        var t: Throwable? = null
        while (mCamera == null && System.currentTimeMillis() - startTime <= 2000L) {
            try {
                mCamera = Camera.open(id)
            } catch (obtainedT: Throwable) {
                t = obtainedT
            }
        }
        if (mCamera == null && null != t) {
            textureView?.post {
                notifyOpenError(t)
            }
        }
        return mCamera
    }

    /**
     * Under the lock, releases any open camera and opens cameraId, dropping the frame buffer so
     * startPreview sizes a new one. The flash check and the optional flash-on run afterwards and
     * take the lock themselves. Flash support is reported on the UI thread only when a camera
     * opened.
     */
    private fun initCamera() {
        synchronized(lock) {
            camera?.release()
            camera = null
            previewBuffer = null
            camera = openCamera(cameraId)
        }
        val flashSupported = isFlashSupported()
        if (flashSupported && enableFlashOnStart) {
            setFlash(true)
        }
        if (camera != null) {
            textureView?.post {
                notifyFlashSupported(flashSupported)
            }
        }
    }

    /**
     * Turns flash off when flash is false and otherwise prefers torch over on mode; a null mode
     * list leaves the parameters unchanged.
     */
    internal fun applyFlashMode(parameters: Camera.Parameters, flash: Boolean) {
        val supportedFlashModes = parameters.supportedFlashModes
        if (supportedFlashModes != null && !flash) {
            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
        } else {
            if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            } else {
                if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_ON
                }
            }
        }
    }

    /**
     * Uses the one rect with weight 1 for both focus and metering. Each list is set only when the
     * device allows at least one such area.
     */
    private fun applyFocusArea(parameters: Camera.Parameters, rect: Rect) {
        val focusAreas = ArrayList<Camera.Area>()
        focusAreas.add(Camera.Area(rect, 1))
        if (parameters.maxNumFocusAreas > 0) {
            parameters.setFocusAreas(focusAreas)
        }
        if (parameters.maxNumMeteringAreas > 0) {
            parameters.setMeteringAreas(focusAreas)
        }
    }

    /**
     * Continuous picture mode, then continuous video, are preferred unless fallback is set for the
     * device. Otherwise auto, then macro, are used, and both mark focus as manual. If none is
     * supported, the mode and manualFocusEnabled stay as they were.
     */
    private fun applyFocusMode(parameters: Camera.Parameters, fallback: Boolean) {
        val focusModes = parameters.supportedFocusModes
        if (!fallback && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            manualFocusEnabled = false
        } else if (!fallback && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            manualFocusEnabled = false
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            manualFocusEnabled = true
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
            manualFocusEnabled = true
        }
    }

    /**
     * Starts from the first supported size and moves to any later size at least as large in both
     * dimensions, so [1280x720, 640x480, 1920x1080] gives 1920x1080. A size larger in only one
     * dimension never replaces the current choice.
     */
    private fun chooseFallbackPreviewSize(parameters: Camera.Parameters): Size {
        val sizes = parameters.supportedPreviewSizes
        var optimalSize = sizes[0]
        // On the listed models, a leading 1920x1080 preview size is skipped
        if (listOf(*FALLBACK_PREVIEW_FORMAT_LIST).contains(Build.MODEL) && optimalSize.width == 1920 && optimalSize.height == 1080) {
            sizes.removeAt(0)
            optimalSize = sizes[0]
        }
        for (size in sizes) {
            if (size.width >= optimalSize.width && size.height >= optimalSize.height) {
                optimalSize = size
            }
        }
        return Size(optimalSize.width, optimalSize.height)
    }

    /**
     * Any size at least as large as requestedSize in both dimensions replaces the choice, so the
     * last such size in list order wins. Smaller sizes are taken only if they dominate the current
     * one. For a request of 1280x720 and sizes [640x480, 1920x1080, 1280x720], the result is
     * 1280x720.
     */
    private fun chooseRequestedPreviewSize(parameters: Camera.Parameters): Size {
        var optimalSize = parameters.supportedPreviewSizes[0]
        requestedSize?.apply {
            for (size in parameters.supportedPreviewSizes) {
                if (size.width < width || size.height < height) {
                    if (!(size.width >= optimalSize.width && size.height >= optimalSize.height)) {
                        continue
                    }
                }
                optimalSize = size
            }
        }
        return Size(optimalSize.width, optimalSize.height)
    }

    /**
     * Chooses the preview size and stores it in previewSize and on parameters. It records the
     * preview and scaled sizes in previewProperties. The returned scale around the view centre
     * keeps the camera aspect ratio, and whatever overflows falls outside the view. containRatio
     * is the view's long side over its short side.
     */
    private fun computeTransform(parameters: Camera.Parameters, width: Int, height: Int, isPortrait: Boolean): Matrix {
        val optimalSize =
            if (requestedSize == null) chooseFallbackPreviewSize(parameters) else chooseRequestedPreviewSize(
                parameters)
        previewSize = optimalSize

        val containWidth = Math.max(width, height)
        val containHeight = Math.min(width, height)
        val containRatio = containWidth / containHeight.toFloat()
        var scaleX: Float
        var scaleY: Float
        var resultWidth: Int
        var resultHeight: Int
        try {
            // try to center metering
            parameters["metering"] = "center"
        } catch (ignore: Exception) {
        }

        val originalRatio = optimalSize.width / optimalSize.height.toFloat()
        parameters.setPreviewSize(previewSize.width, previewSize.height)
        // A square preview is scaled to a square as large as the view's longer side, so a 1000x800
        // view gets scaleX 1 and scaleY 1.25.
        if (originalRatio == 1.0f) {
            resultWidth = if (width > height) width else height
            resultHeight = resultWidth
            scaleX = resultWidth.toFloat() / width.toFloat()
            scaleY = resultWidth.toFloat() / height.toFloat()
            previewProperties.preview = Size(previewSize.width, previewSize.height)
        } else {
            // In portrait, the camera size is reported with width and height swapped. For a
            // 1080x2340 view and a 1920x1080 preview, originalRatio 1.778 is below containRatio
            // 2.167. The height stays 2340, the width becomes 2340 / 1.778 = 1316, and scaleX is
            // about 1.22.
            if (isPortrait) {
                previewProperties.preview = Size(previewSize.height, previewSize.width)
                if (originalRatio >= containRatio) {
                    resultWidth = width
                    resultHeight = (resultWidth * originalRatio).toInt()
                    scaleX = 1.0f
                    scaleY = resultHeight.toFloat() / height.toFloat()
                } else if (originalRatio < containRatio) {
                    resultHeight = height
                    resultWidth = (resultHeight / originalRatio).toInt()
                    scaleX = resultWidth.toFloat() / width.toFloat()
                    scaleY = 1.0f
                } else {
                    resultHeight = 0
                    resultWidth = 0
                    scaleY = 1.0f
                    scaleX = 1.0f
                }
            } else {
                // In landscape, the same preview in a 2340x1080 view keeps width 2340 and
                // stretches the height to 1316, giving a scaleY of about 1.22.
                previewProperties.preview = Size(previewSize.width, previewSize.height)
                if (originalRatio <= containRatio) {
                    resultWidth = width
                    resultHeight = (resultWidth / originalRatio).toInt()
                    scaleX = 1.0f
                    scaleY = resultHeight.toFloat() / height.toFloat()
                } else if (originalRatio > containRatio) {
                    resultHeight = height
                    resultWidth = (originalRatio * resultHeight).toInt()
                    scaleX = resultWidth.toFloat() / width.toFloat()
                    scaleY = 1.0f
                } else {
                    resultHeight = 0
                    resultWidth = 0
                    scaleY = 1.0f
                    scaleX = 1.0f
                }
            }
        }

        previewProperties.scaledPreview = Size(resultWidth, resultHeight)

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, width / 2f, height / 2f)
        return matrix
    }

    /**
     * Full restart: reopens the camera, configures it for the surface and starts the preview
     * unless paused. All of it runs under the lock, so no other camera call interleaves.
     */
    inner class SurfaceRestartTask(private var surface: SurfaceTexture?, private var width: Int, private var height: Int, private var isPortrait: Boolean, private var displayRotation: Int) : Runnable {
        override fun run() {
            synchronized(lock) {
                initCamera()
                configurePreview(surface, width, height, isPortrait, displayRotation)
                if (!isPausePreview) {
                    startPreview()
                }
            }
        }
    }

    /**
     * Notifies the callback first, then reconfigures the camera that is already open without
     * reopening it.
     */
    inner class SizeChangeTask(private var surface: SurfaceTexture?, private var width: Int, private var height: Int, private var isPortrait: Boolean, private var displayRotation: Int) : Runnable {
        override fun run() {
            synchronized(lock) {
                cameraCallback?.onPreviewRestart()
                configurePreview(surface, width, height, isPortrait, displayRotation)
                if (!isPausePreview) {
                    startPreview()
                }
            }
        }
    }

    /**
     * Turns the flash off before stopping; inPreview is cleared even when no camera is open.
     */
    inner class StopPreviewTask : Runnable {
        override fun run() {
            setFlash(false)
            synchronized(lock) {
                if (inPreview) {
                    camera?.stopPreview()
                }
            }
            inPreview = false
        }
    }

    /**
     * Clearing the buffer makes the next startPreview allocate one sized for the new camera.
     */
    inner class ReleaseCameraTask : Runnable {
        override fun run() {
            synchronized(lock) {
                camera?.release()
                this@DefaultCameraManager.camera = null
                previewBuffer = null
            }
        }
    }

    /**
     * Does nothing when no camera is open. Focus mode and preview size go onto one parameters
     * object before it is written back, and the display orientation is applied before that write.
     */
    private fun configurePreview(surface: SurfaceTexture?, width: Int, height: Int, isPortrait: Boolean, displayRotation: Int) {
        synchronized(lock) {
            camera?.apply {
                try {
                    setPreviewTexture(surface)
                } catch (t: Throwable) {
                    Log.e(TAG, "Exception in setPreviewTexture()", t)
                }
                val parameters = parameters
                val fallbackAutoFocus = FALLBACK_AUTO_FOCUS_LIST.contains(Build.MODEL)
                applyFocusMode(parameters, fallbackAutoFocus)
                val matrix = computeTransform(parameters, width, height, isPortrait)
                val cameraInfo = Camera.CameraInfo()
                try {
                    Camera.getCameraInfo(cameraId, cameraInfo)
                } catch (e: Exception) {
                    Log.printStackTrace(e)
                }
                previewProperties.orientation = calculateCameraRotation(cameraInfo, displayRotation)
                camera?.setDisplayOrientation(previewProperties.orientation)
                camera?.parameters = parameters
                previewProperties.sensorRotation = cameraInfo.orientation
                previewProperties.surface = Size(width, height)
                previewProperties.camera = Size(previewSize.width, previewSize.height)
                previewProperties.frontFacing = isFrontFacing
                previewProperties.previewFormat = parameters.previewFormat
                previewProperties.isPortrait = isPortrait
                // Read back from the camera after the write, so it reflects the settings that were
                // applied.
                previewProperties.maxFps = camera?.parameters?.previewFrameRate ?: 0
                cameraCallback?.onPreviewStarted(previewProperties)
                // Posted because view methods must run on the UI thread, while this runs on the
                // executor.
                textureView?.post { textureView?.setTransform(matrix) }
            }
        }
    }
}
