/*
 * Wraps a camera built for the lens facing, publishes its preview sizes, settings and state into
 * the injected callback and flows, and forwards camera events and preview frames through
 * coroutines launched on the base scope. Construction order matters: the preview collector starts
 * first, then the camera is built, then its values are published. Coroutine failures become camera
 * error events, and stopping hands surface release to the camera.
 */
package com.jallelor.sdk.floatflow

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.tracking.PreviewTracker
import com.jallelor.sdk.cameray.CameraBuilder
import com.jallelor.sdk.cameray.CameraController
import com.jallelor.sdk.cameray.CameraFacing
import com.jallelor.sdk.config.CameraConfig
import com.jallelor.sdk.core.CameraSizeSelector
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.events.PreviewHost
import com.jallelor.sdk.events.PreviewEvent.CameraErrorEvent
import com.jallelor.sdk.preview.PreviewCallback
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.floatflow.Lens.LensFacing
import com.jallelor.sdk.floatflow.Lens.LensProvider
import iq0.p0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Manages camera preview lifecycle.
 *
 * Builds the camera, publishes its preview sizes and settings, and collects
 * the preview and camera event flows.
 */
internal class PreviewController(
    private val context: Context,
    private val cameraState: MutableStateFlow<Any?>,
    private val stateFlow: MutableStateFlow<Any?>,
    private val cameraEvents: SharedFlow<Any?>,
    private val errorEvents: MutableSharedFlow<Any?>,
    private val frameEvents: MutableSharedFlow<Any?>,
    private val callback: PreviewCallback,
    private val torchState: MutableStateFlow<Any?>,
    private val previewFlow: SharedFlow<Any?>,
    private val statusEvents: MutableSharedFlow<Any?>,
    private val lensProvider: LensProvider,
    private val config: CameraConfig,
    dispatcher: CoroutineDispatcher = p0_2.a(),
) : BaseCoroutineScope(dispatcher), PreviewHost {

    private val tracker = PreviewTracker()
    /**
     * Holds the texture given to storeSurface until releaseSurface drops it, and is null when no
     * texture is held.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private val frameListener = FrameListener(this)

    /**
     * Property initializers and init blocks run in declaration order, so this collector is
     * launched before camera is assigned.
     */
    init {
        setupPreviewTracker()
    }

    private val camera: CameraController = CameraBuilder(
        config,
        frameListener,
        CameraSizeSelector(config),
        *if (lensProvider.facing == LensFacing.FRONT) {
            arrayOf(CameraFacing.FRONT)
        } else {
            arrayOf(CameraFacing.EXTERNAL, CameraFacing.BACK)
        },
    ).build(context)

    /**
     * This block must stay below the camera property, because setupCamera reads camera and its
     * initializer has to run first.
     */
    init {
        setupCamera()
    }

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        exception: Throwable,
    ) {
        // tryEmit never suspends, so it can be called from this non-suspending handler, and a
        // value the flow cannot take is dropped.
        errorEvents.tryEmit(
            CameraErrorEvent(
                CameraException(
                    context = context,
                    cause = exception,
                ),
            ),
        )
        // After reporting the failure, it is still passed on to the base scope's own handling.
        super.handleCoroutineException(coroutineContext, exception)
    }

    override fun doStop() {
        // The surface is not released here; the release is handed to the camera through
        // setOnFrame.
        camera.setOnFrame {
            releaseSurface()
        }
    }

    private fun setupCamera() {
        callback.setPreviewSizes(camera.previewSizes)
        callback.setSettings(camera.settings)
        // Both flows receive the camera's current values before event collection starts.
        torchState.value = camera.settings
        cameraState.value = camera.state

        launch {
            cameraEvents.collect(StateFlowCollector(this@PreviewController))
        }
    }

    private fun setupPreviewTracker() {
        launch {
            previewFlow.collect(FrameCollector(this, this@PreviewController))
        }
    }

    private fun applyTexture(surfaceTexture: SurfaceTexture) {
        camera.setPreviewTexture(surfaceTexture)
    }

    private fun storeSurface(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    private fun releaseSurface() {
        try {
            // The field is cleared only after release returns, so a second call does nothing; if
            // release throws, the field keeps its value and the error is swallowed.
            this.surfaceTexture?.release()
            this.surfaceTexture = null
        } catch (e: Exception) {
            // Release errors are ignored
        }
    }

}
