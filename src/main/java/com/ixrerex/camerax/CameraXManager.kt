/*
 * Drives a CameraX camera behind CameraManagerInterface: setup stores the context, config and
 * callback, moves the lifecycle to CREATED and queues initCamera on the executor. initCamera
 * initializes the provider, and initCameraWithProvider picks a lens, bindUseCases binds preview,
 * still capture and frame analysis to lifecycleHandler, and initPreview derives cameraSettings and
 * frameMetadata from the bound camera. startPreview and stopPreview then move the lifecycle
 * between RESUMED and CREATED. The camera handle, the use cases, previewSize, cameraSettings and
 * frameMetadata are shared state, and cameraAccessLock guards camera reads and initialization.
 * Provider failure, binding errors and camera-state errors all end in fallbackToCamera1.
 */
package com.ixrerex.camerax

import android.content.Context
import android.graphics.ImageFormat
import android.view.Surface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.CameraManagerConfig
import com.ixrerex.commons.camera.CameraManagerInterface
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.sdk.enums.IxrerexCameraFacing
import com.ixrerex.core.plugins.Plugin
import ixrerex.camerax.ImageAnalysisCaptureCallback
import ixrerex.camerax.CameraHandle
import ixrerex.camerax.LifecycleHandler
import ixrerex.camerax.AnalysisFrameListener
import ixrerex.camerax.CameraXCameraHandle
import ixrerex.camerax.DefaultCameraXProvider
import ixrerex.camerax.FocusCallback
import ixrerex.camerax.ImageCaptureListener
import ixrerex.camerax.CameraProviderHolder
import ixrerex.camerax.CameraUiHolder
import ixrerex.camerax.LifecycleHandlerImpl
import ixrerex.camerax.SnapshotController
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The default executor is single-threaded, so initCamera, the frame analyzer, capture results and
 * flash changes passed to it all run in submission order; mainScope runs the follow-up tasks on
 * the main thread.
 */
@Keep
class CameraXManager(
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val cameraProvider: CameraProviderHolder = DefaultCameraXProvider(),
    private var lifecycleHandler: LifecycleHandler = LifecycleHandlerImpl(mainScope),
    private val cameraUi: CameraUiHolder = SnapshotController(),
    private var executor: Executor = Executors.newSingleThreadExecutor()
) : CameraManagerInterface, Plugin {

    private val version = "4.13.0 (1)"
    /**
     * Mutated in place, never replaced, so the object returned by getPreviewSize also shows later
     * updates from updateCameraSettings.
     */
    private val previewSize = Size(0, 0)
    private val cameraSettings = CameraSettings()
    /**
     * Filled by initPreview with orientation, format and portrait flag for each bound camera.
     */
    private val frameMetadata = Frame.Metadata()

    /**
     * Held weakly so the manager does not keep the Context alive; initCamera silently does nothing
     * once it has been collected.
     */
    private var context: WeakReference<Context>? = null
    private var rotationManager: DeviceRotationManager? = null
    /**
     * Null means the preview and analysis selectors aim at FHD.
     */
    private var requestedSize: Size? = null
    /**
     * Written as a side effect of the capture resolution filter, so it only holds a meaningful
     * value after a capture use case has been resolved by binding.
     */
    private var hasHighResolutionSupport = false
    private var isFrontFacing = false
    /**
     * Read at bind time for the capture flash mode and again after initialization to switch the
     * flash on.
     */
    private var enableFlashOnStart = false
    private var isPausePreview = false
    private var focusing = false

    private var camera: CameraHandle? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    var cameraCallback: WeakReference<CameraCallbackInterface>? = null
    val imageAnalysisCaptureCallback = ImageAnalysisCaptureCallback()

    private val cameraAccessLock = Any()

    /**
     * Create Camera Capture Resolution Selector with the UHD resolution as preferable resolution.
     * Only sizes with the UHD aspect ratio are kept; if the preferable one is not found,
     * the closest lower (then higher) resolution is used.
     */
    private fun getCaptureResolutionSelector(): ResolutionSelector {
        // A size passes only if width over height as a Float equals getRatio() exactly, so sizes
        // with a nearly equal ratio are dropped rather than kept as approximations.
        val desiredResolution = CameraManagerInterface.UHD_CAMERA_RESOLUTION
        return ResolutionSelector.Builder()
            .setResolutionFilter { supportedSizesList: List<android.util.Size>, rotationDegrees: Int ->
                // remember whether the preferable resolution is supported
                hasHighResolutionSupport =
                    supportedSizesList.any { (it.width == desiredResolution.width) && (it.height == desiredResolution.height) }

                // then filter all sizes with correct aspect ratio
                supportedSizesList.filter { size ->
                    size.width.toFloat() / size.height == desiredResolution.getRatio()
                }
            }
            .setResolutionStrategy(
                ResolutionStrategy(
                    android.util.Size(
                        desiredResolution.width,
                        desiredResolution.height
                    ), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                )
            ).build()
    }

    /**
     * Create Camera Preview Resolution Selector with the requested size (or FHD) as preferable resolution.
     * Only sizes with the same aspect ratio are kept; if the preferable one is not found,
     * the closest lower (then higher) resolution is used.
     */
    private fun getPreviewResolutionSelector(): ResolutionSelector {
        // Used for both the preview and the analysis use case, so frames are analysed at the same
        // target size and aspect ratio that is shown.
        val desiredResolution = requestedSize
            ?: CameraManagerInterface.FHD_CAMERA_RESOLUTION
        return ResolutionSelector.Builder()
            .setResolutionFilter { supportedSizesList: List<android.util.Size>, rotationDegrees: Int ->
                // only filter sizes with matching aspect ratio
                supportedSizesList.filter { size ->
                    size.width.toFloat() / size.height == desiredResolution.getRatio()
                }
            }
            .setResolutionStrategy(
                ResolutionStrategy(
                    android.util.Size(
                        desiredResolution.width,
                        desiredResolution.height
                    ), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                )
            ).build()
    }

    private fun initCamera() {
        synchronized(cameraAccessLock) {
            // Returns without initializing when setup has not run or the context was collected;
            // the provider callback then decides between binding and fallback.
            val context = this.context?.get() ?: return
            cameraProvider.initialize(context) {
                initCameraWithProvider(it)
            }
        }
    }

    private fun initCameraWithProvider(isValid: Boolean) {
        if (isValid) {
            // Lens order: front only when requested and present, otherwise back, otherwise front;
            // with no usable camera at all the Camera1 path is taken.
            val lensFacing = if (isFrontFacing() &&
                (cameraProvider.cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true)
            ) {
                CameraSelector.LENS_FACING_FRONT
            } else if (cameraProvider.cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true) {
                CameraSelector.LENS_FACING_BACK
            } else if (cameraProvider.cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                fallbackToCamera1()
                return
            }
            // Rewritten from the lens actually chosen, so a requested front camera on a device
            // without one reports back-facing.
            isFrontFacing = lensFacing == CameraSelector.LENS_FACING_FRONT
            // Binding must come first: initPreview reads the camera handle that bindUseCases
            // stores and returns early if none exists.
            bindUseCases(lensFacing)
            initPreview(lensFacing)
            // A paused manager binds but stays at its lifecycle state until startPreview moves it
            // to RESUMED.
            if (!isPausePreview) {
                startPreview()
            }
            // Done after binding because setFlash acts on the bound camera handle and does nothing
            // while it is null.
            if (isFlashSupported() && enableFlashOnStart) {
                setFlash(true)
            }
        } else {
            fallbackToCamera1()
        }
    }

    private fun bindUseCases(lensFacing: Int) {
        // unbindAll drops every use case on the provider, so the new preview, capture and analysis
        // set never coexists with a previous binding.
        unbindUseCases()

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        val previewUseCaseConfig = Preview.Builder()
            .setResolutionSelector(getPreviewResolutionSelector())

        if (imageAnalysisCaptureCallback != null) {
            Camera2Interop.Extender(previewUseCaseConfig)
                .setSessionCaptureCallback(imageAnalysisCaptureCallback!!)
        }

        preview = previewUseCaseConfig.build()

        ((cameraUi as SnapshotController).previewRef?.get()?.surfaceProvider)?.let {
            preview?.setSurfaceProvider(it)
        }

        val imageAnalysisUseCaseConfig =
            ImageAnalysis.Builder()
                .setResolutionSelector(
                    getPreviewResolutionSelector()
                )
                .setOutputImageFormat(getAndroidImageFormat())
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()

        imageAnalysis = imageAnalysisUseCaseConfig


        val imageCaptureUseCaseConfig = ImageCapture.Builder().setCaptureMode(
            ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
        ).setResolutionSelector(
            getCaptureResolutionSelector()
        ).setFlashMode(if (enableFlashOnStart) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)

        imageCapture = imageCaptureUseCaseConfig.build()

        val cameraCallback = cameraCallback?.get()
        // The analyzer is attached only when the callback is alive at bind time; without it the
        // analysis use case is bound but delivers no frames until the next binding.
        if (cameraCallback != null) {
            imageAnalysis?.setAnalyzer(
                executor, AnalysisFrameListener(this, cameraCallback)
            )
        }

        try {
            // bindToLifecycle can throw for an unsupported use-case combination; the catch below
            // routes that to the Camera1 fallback.
            val cameraHandle =
                cameraProvider.cameraProvider?.bindToLifecycle(
                    lifecycleHandler, cameraSelector, preview, imageCapture, imageAnalysis
                )?.let {
                    CameraXCameraHandle(it)
                }

            // The observer is removed from the previous camera before attaching it to the new one,
            // so state changes of a replaced camera no longer trigger snapshot hiding or fallback.
            this.camera?.getLiveCameraState()?.removeObserver(stateObserver)
            cameraHandle?.getLiveCameraState()?.observe(lifecycleHandler, stateObserver)

            this.camera = cameraHandle

            mainScope.launch {
                bindUseCasesTask(this@CameraXManager)
            }
        } catch (e: Exception) {
            Log.e("CameraXManager", "Use case binding failed $e")
            fallbackToCamera1()
        }
    }

    /**
     * Launched in mainScope, so a stopPreview that cancels the scope's children also cancels a
     * fallback that has not run yet.
     */
    private fun fallbackToCamera1(): Job =
        mainScope.launch {
            camera1FallbackTask(this@CameraXManager)
        }

    /**
     * Clears the analyzer, unbinds all use cases and drops them.
     */
    private fun unbindUseCases() {
        // Nulling the use cases makes setCameraFacing's bound check report false until
        // bindUseCases builds new ones.
        imageAnalysis?.clearAnalyzer()
        cameraProvider.cameraProvider?.unbindAll()
        imageCapture = null
        imageAnalysis = null
        preview = null
    }

    private fun initPreview(lensFacing: Int) {
        synchronized(cameraAccessLock) {
            val camera = camera ?: return

            // Treated as portrait when no rotation manager was supplied by the config.
            val isPortrait = rotationManager?.isScreenPortrait() ?: true
            // Remember camera configuration
            updateCameraSettings(isPortrait, camera.getCameraInfo()?.sensorRotationDegrees ?: 0)

            val rotationDegree: Int = camera.getCameraInfo()?.sensorRotationDegrees ?: 0
            val screenRotationDegree: Int = when (rotationManager?.getDisplayRotation() ?: 0) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                Surface.ROTATION_0 -> 0
                else -> 0
            }

            // Front example: sensor 270 and display 0 gives (360 - 270) % 360 = 90; sensor 270 and
            // display 90 gives (360 - 0) % 360 = 0. Back example: sensor 90 and display 270 gives
            // (90 - 270 + 360) % 360 = 180.
            val rotation =
                if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    (360 - (rotationDegree + screenRotationDegree) % 360) % 360
                } else {
                    val relativeImageRotation = rotationDegree - screenRotationDegree
                    (relativeImageRotation + 360) % 360
                }

            frameMetadata.orientation = rotation
            frameMetadata.imageFormat = ImageFormat.NV21
            frameMetadata.isPortrait = isPortrait

            // Queued on the main thread and cancelled with the other pending tasks when
            // stopPreview runs first.
            mainScope.launch {
                previewSetupTask(this@CameraXManager)
            }
        }
    }

    /**
     * Observer for the camera state: hides the snapshot once the camera is open
     * and falls back to Camera1 on errors.
     */
    private val stateObserver = Observer<CameraState> {
        if (it.type == CameraState.Type.OPEN) {
            (cameraUi as SnapshotController).hideSnapshot()
        }

        // Any state carrying an error is reported to analytics and switches to the Camera1 path,
        // whatever the error type.
        it.error?.let { error ->
            MetaInfo().apply {
                put("additionalData", "${it.type}|$error")
            }.run {
                Analytics.add(MobileEvents.misc("cameraXError", this))
            }
            fallbackToCamera1()
        }
    }

    private fun updateCameraSettings(isPortrait: Boolean, sensorRotations: Int) {
        val previewRef = (cameraUi as SnapshotController).previewRef?.get()
        // let us update preview and camera settings as we now have an surface
        val currentSurface: Size = previewRef?.let {
            Size(it.width, it.height)
        } ?: Size(0, 0)
        // Before the preview view is laid out its size is zero, and the settings keep their
        // previous values.
        if (currentSurface.isEmpty()) {
            return
        }

        // The analysis resolution is in sensor orientation; the preview recorded in cameraSettings
        // is flipped for portrait unless the image is square.
        imageAnalysis?.resolutionInfo?.resolution?.let {
            val previewSize: Size = previewSize
            previewSize.width = it.width
            previewSize.height = it.height
        }

        // update scaling factor
        val cameraSettings: CameraSettings = cameraSettings
        cameraSettings.setSurface(currentSurface)

        val imagePreviewSize: Size = previewSize
        cameraSettings.setPreview(
            if (imagePreviewSize.getRatio() == 1f) imagePreviewSize.copy() else if (isPortrait) imagePreviewSize.flip() else imagePreviewSize.copy()
        )

        // ratioImage comes from the unflipped previewSize, while widthRatio and heightRatio always
        // put the longer surface side first, so both ratios compare long side to short side.
        val ratioImage: Float = getPreviewSize().getRatio()
        val surfaceWidth = currentSurface.width
        val surfaceHeight = currentSurface.height
        val widthRatio: Float
        val heightRatio: Float
        if (currentSurface.width > currentSurface.height) {
            widthRatio = currentSurface.width.toFloat()
            heightRatio = currentSurface.height.toFloat()
        } else {
            widthRatio = currentSurface.height.toFloat()
            heightRatio = currentSurface.width.toFloat()
        }

        var scaledWidth = surfaceWidth
        var scaledHeight = surfaceHeight
        val ratioSurface = widthRatio / heightRatio
        // The scaled size keeps the image ratio and covers the surface on both axes, cropping the
        // overflow. Example: portrait surface 1080x2340 (ratioSurface 2.1667) with ratioImage
        // 1.7778 gives scaledWidth 2340 / 1.7778 = 1316, so 1316x2340; a square image scales both
        // sides to the longer surface side.
        if (ratioImage == 1f) {
            if (surfaceWidth > surfaceHeight) {
                scaledHeight = surfaceWidth
            } else {
                scaledWidth = surfaceHeight
            }
        } else if (isPortrait) {
            if (ratioImage >= ratioSurface) {
                scaledHeight = (ratioImage * surfaceWidth).toInt()
            } else {
                scaledWidth = (surfaceHeight / ratioImage).toInt()
            }
        } else {
            // Landscape example: surface 2340x1080 with ratioImage 1.7778 gives scaledHeight 2340
            // / 1.7778 = 1316, so 2340x1316.
            if (ratioImage <= ratioSurface) {
                scaledHeight = (surfaceWidth / ratioImage).toInt()
            } else {
                scaledWidth = (ratioImage * surfaceHeight).toInt()
            }
        }

        cameraSettings.setScaledPreview(
            Size(
                scaledWidth, scaledHeight
            )
        )
        cameraSettings.setFrontFacing(isFrontFacing())
        cameraSettings.setSensorRotation(sensorRotations)
        cameraSettings.setHasFlash(isFlashSupported())
    }

    override fun captureImage() {
        // Does nothing when no capture use case is bound; the result arrives through
        // ImageCaptureListener on the executor.
        imageCapture?.let {
            it.takePicture(executor, ImageCaptureListener(this))
        }
    }

    override fun changeCamera() {
        setCameraFacing(
            if (isFrontFacing()) IxrerexCameraFacing.BACK else IxrerexCameraFacing.FRONT
        )
    }

    /**
     * The lifecycle is moved to DESTROYED before unbinding; afterwards context, callback, views
     * and provider are cleared, so setup and setupUiViews must run again before reuse.
     */
    override fun destroy() {
        lifecycleHandler.handleState(Lifecycle.State.DESTROYED)
        unbindUseCases()
        rotationManager = null
        setPausePreview(false)
        requestedSize = null
        context?.clear()
        context = null

        (cameraUi as SnapshotController).hideSnapshot()
        cameraUi.previewRef?.get()?.let {
            it.setOnClickListener(null)
            it.setOnTouchListener(null)
        }
        cameraUi.previewRef?.clear()
        cameraUi.previewRef = null

        cameraUi.snapshotRef?.clear()
        cameraUi.snapshotRef = null

        camera?.getLiveCameraState()?.removeObserver(stateObserver)
        camera = null

        cameraProvider.cameraProvider?.unbindAll()
        cameraProvider.cameraProvider = null

        cameraCallback = null
    }

    override fun fillImageData(imageData: ImageData) {
        imageData.apply {
            setCameraPosition(
                if (isFrontFacing()) ImageData.CameraPosition.FRONT else ImageData.CameraPosition.BACK
            )
            // Orientation mode is null when no rotation manager was supplied.
            setOrientationMode(rotationManager?.getScreenOrientation())
        }
    }

    override fun getCameraSettings() = cameraSettings

    override fun getFocusing() = focusing

    override fun getFrameMetadata() = frameMetadata

    override fun getHasHighResolutionSupport() = hasHighResolutionSupport

    /**
     * Reports false until the provider is available, because the count defaults to zero.
     */
    override fun getHasMultipleCameras() =
        (cameraProvider.cameraProvider?.availableCameraInfos?.size ?: 0) > 1

    override fun getPreviewSize() = previewSize

    override fun getVersion() = version

    /**
     * These lock-guarded queries report false while no camera is bound, including during
     * initialization and after destroy.
     */
    override fun isExposureAndWhiteBalanceLockSupported(): Boolean {
        synchronized(cameraAccessLock) {
            return camera?.isLockSupported() ?: false
        }
    }

    override fun isExposureAndWhiteBalanceLocked(): Boolean {
        synchronized(cameraAccessLock) {
            return camera?.isLocked() ?: false
        }
    }

    override fun isFlashOn(): Boolean {
        synchronized(cameraAccessLock) {
            return camera?.flashOn ?: false
        }
    }

    override fun isFlashSupported(): Boolean {
        synchronized(cameraAccessLock) {
            return camera?.getCameraInfo()?.hasFlashUnit() ?: false
        }
    }

    override fun isFrontFacing() = isFrontFacing

    override fun isPausePreview() = isPausePreview

    override fun reinitCamera() {
        // Runs on the same executor as setup, so a reinit queued after setup starts only when the
        // earlier initialization has returned.
        executor.execute {
            initCamera()
        }
    }

    override fun requestFocus(x: Int, y: Int) {
        if (!isPausePreview()) {
            Log.d("CameraXManager", "Focus requested on $x $y!")
            // Requests before the preview surface size is known are ignored, since the metering
            // point factory maps view coordinates using that size.
            if (cameraSettings.surface.isEmpty()) return

            camera?.let { it ->
                val focusPoint = SurfaceOrientedMeteringPointFactory(
                    cameraSettings.getSurface().width.toFloat(),
                    cameraSettings.getSurface().height.toFloat()
                ).createPoint(x.toFloat(), y.toFloat())
                (it as CameraXCameraHandle).camera?.cameraControl?.startFocusAndMetering(
                    FocusMeteringAction.Builder(focusPoint, FocusMeteringAction.FLAG_AF)
                        .disableAutoCancel()
                        .build()
                )
            }
        }
    }

    override fun setCameraFacing(facing: IxrerexCameraFacing) {
        // When the provider is not yet available, front is assumed; initCameraWithProvider checks
        // the hardware again before binding.
        isFrontFacing = if (facing == IxrerexCameraFacing.FRONT) {
            cameraProvider.cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: true
        } else {
            false
        }

        val isBound = preview?.let { cameraProvider.cameraProvider?.isBound(it) } ?: false
        // Only an active, running camera is rebound immediately; otherwise just the flag changes
        // and the next initialization uses it.
        if (isBound &&
            !isPausePreview &&
            camera != null &&
            lifecycleHandler.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            try {
                (cameraUi as SnapshotController).captureSnapshot()

                // Flash is switched off on the old camera before it is replaced.
                setFlash(false)

                // bind new use cases to camera
                val lensFacing =
                    if (!isFrontFacing()) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
                bindUseCases(lensFacing)
                initPreview(lensFacing)
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    override fun setExposureAndWhiteBalanceLock(lock: Boolean) {
        camera?.setLock(lock)
    }

    override fun setFlash(turnFlashOn: Boolean) {
        Log.i("CameraXManager", "Flash is turned on: $turnFlashOn")

        synchronized(cameraAccessLock) {
            // The flash change is handed to the executor, so it runs after work already queued
            // there.
            camera?.setFlash(turnFlashOn, executor)
        }
    }

    override fun setPausePreview(isPausePreview: Boolean) {
        // Only records the flag; the lifecycle state is changed by startPreview and stopPreview.
        this.isPausePreview = isPausePreview
    }

    override fun setup(
        context: Context,
        config: CameraManagerConfig,
        cameraCallback: CameraCallbackInterface,
    ) {
        Log.d("CameraXManager", "Setting up ${CameraXManager::class.simpleName}")

        this.context = WeakReference(context)
        this.rotationManager = config.getRotationManager()
        // Also keeps the flash on when a camera from an earlier setup still has it on.
        this.enableFlashOnStart = isFlashOn() || config.getEnableFlashOnStart()
        this.requestedSize = config.getRequestedSize()
        // With no provider at first setup the front check defaults to true, and
        // initCameraWithProvider resolves the real lens.
        this.isFrontFacing = if (config.getRequestedCameraFacing() == IxrerexCameraFacing.FRONT) {
            cameraProvider.cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: true
        } else {
            false
        }
        lifecycleHandler.handleState(Lifecycle.State.CREATED)
        (cameraUi as SnapshotController).focusCallback = FocusCallback(this)
        this.cameraCallback = WeakReference(cameraCallback)

        // Camera initialization runs on the executor so setup returns before the provider is
        // ready.
        executor.execute {
            initCamera()
        }
    }

    override fun setupUiViews(context: Context, addView: (View) -> Unit) {
        val previewView = with(cameraUi as SnapshotController) {
            // Existing views still held weakly are reused; otherwise new full-size views are
            // created and stored weakly in the UI holder.
            previewRef?.get() ?: PreviewView(context).apply {
                layoutParams =
                    RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                setOnClickListener(this@with)
                setOnTouchListener(this@with)
                // COMPATIBLE makes PreviewView render through a TextureView.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }.also {
                previewRef =
                    WeakReference(it)
            }
        }

        val previewLayout = with(cameraUi as SnapshotController) {
            snapshotRef?.get() ?: ImageView(context).apply {
                // The snapshot view starts hidden and is shown only around camera switches.
                visibility = View.GONE
                layoutParams =
                    RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }.also {
                snapshotRef =
                    WeakReference(it)
            }
        }

        // The snapshot view is added second, so in common containers it is drawn above the
        // preview.
        addView(previewView)
        addView(previewLayout)
    }

    override fun startPreview() {
        synchronized(cameraAccessLock) {
            Log.i("CameraXManager", "Starting preview")
            setPausePreview(false)
            // RESUMED on lifecycleHandler is what lets the lifecycle-bound use cases stream.
            lifecycleHandler.handleState(Lifecycle.State.RESUMED)
        }
    }

    override fun stopPreview(pause: Boolean) {
        Log.i("CameraXManager", "Stopping preview")
        // Cancels every pending main-scope task, including queued preview setup and fallback work,
        // before the lifecycle drops to CREATED.
        mainScope.coroutineContext.cancelChildren(CancellationException("Preview stopped"))
        // Flash is turned off while the camera handle still exists, then the lifecycle stops the
        // use cases.
        setFlash(false)
        lifecycleHandler.handleState(Lifecycle.State.CREATED)
        setPausePreview(pause)
    }

    private fun getAndroidImageFormat() = ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888
}
