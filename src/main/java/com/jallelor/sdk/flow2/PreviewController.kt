/*
 * Adapts a CameraSource to the CameraController interface by publishing preview textures into a
 * shared flow. setPreview launches a coroutine on this scope that hands the texture to a
 * FrameEmitter, and addCallback runs the callback and then launches a ClearEmitter that emits
 * null. Both emitters reach the private flow through the companion flowOf accessor. Neither
 * setPreview nor addCallback suspends, because each emit runs in its own launched coroutine.
 */
package com.jallelor.sdk.flow2

import android.graphics.SurfaceTexture
import android.util.Size

import com.jallelor.sdk.cameray.CameraController
import com.jallelor.sdk.cameray.CameraSettings2
import com.jallelor.sdk.cameray.CameraSource
import com.jallelor.sdk.utils.BaseCoroutineScope

import iq0.p0_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class PreviewController(
    private val flow: MutableSharedFlow<SurfaceTexture?>,
    private val camera: CameraSource,
    dispatcher: CoroutineDispatcher = p0_2.a(),
) : BaseCoroutineScope(dispatcher), CameraController {

    companion object {
        internal fun flowOf(controller: PreviewController): MutableSharedFlow<SurfaceTexture?> = controller.flow
    }

    override val settings: CameraSettings2
        get() = TODO("Not used")
    override val cameraSource: CameraSource
        get() = camera

    override fun setPreview(texture: SurfaceTexture) {
        launchFrame(FrameEmitter(this, texture))
    }

    override fun start() = TODO("Not used")
    override fun stop() = TODO("Not used")
    override fun getPreviewSizes(): List<Size> = TODO("Not used")
    override fun addCallback(runnable: Runnable?) = runAndStop(runnable)
    override fun setActive(active: Boolean) = TODO("Not used")

    /**
     * Passes the launched coroutine's own scope, not the controller, into emitFrame.
     */
    private fun launchFrame(emitter: FrameEmitter) =
        launch { emitter.emitFrame(this) }

    // Runs the callback, then clears the preview by emitting null.
    private fun runAndStop(runnable: Runnable?) {
        runnable?.run()
        // Launched only after the callback has returned, since run() executes synchronously on the
        // caller's thread.
        launch { ClearEmitter(this@PreviewController).emitNull() }
    }
}
