/*
 * Runs camera frames through an OpenGL renderer on its own HandlerThread. A registered input
 * SurfaceTexture signals each new frame. The frame is latched, given its transform matrix and
 * drawn to the registered output Surface. All GL work is posted to the thread's Handler, so it
 * runs in queue order after the GL setup posted at construction. The register calls must run on
 * that thread, while enableShader and setShader post their work from any thread.
 */
package com.ixrerex.commons.camera.renderer

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.camera.renderer.executor.HandlerScheduledExecutorService
import com.ixrerex.commons.camera.renderer.graphics.DynamicRange
import com.ixrerex.commons.camera.renderer.opengl.OpenGlRenderer
import com.ixrerex.commons.camera.renderer.opengl.ShaderProvider
import com.ixrerex.commons.log.Log
import ixrerex.core.PixelFormat
import ixrerex.core.RenderProgram
import java.util.concurrent.ExecutorService

abstract class CameraRenderer : SurfaceTexture.OnFrameAvailableListener {

    /**
     * checkState compares against this thread name, so renaming the thread makes every checked
     * call throw.
     */
    private val renderThread = HandlerThread(CameraRenderer::class.java.simpleName).apply { start() }

    private val renderHandler = Handler(renderThread.looper)

    // Required to connect our executors to the render thread's message queue (handler)
    val executor: ExecutorService = HandlerScheduledExecutorService(renderHandler)

    // Receives the frames that are rendered on the render thread
    private var inputTexture: SurfaceTexture? = null

    open val renderTransform: FloatArray = FloatArray(16)

    private var outputSurface: Surface? = null

    private var shaderProvider: ShaderProvider? = null

    private val glRenderer = OpenGlRenderer()

    private var renderCallback: ((RenderProgram) -> Unit)? = null

    private var programEnabled = false

    private var released = false

    var frameSize = Size(1080, 1920)

    val textureName: Int
        get() = glRenderer.textureName

    val isReleased: Boolean
        get() = released

    init {
        // This is posted before any other task, so GL initialisation happens on the render thread
        // ahead of frames and shader changes.
        executor.execute {
            glRenderer.init(DynamicRange.SDR)
        }
    }

    @Synchronized
    fun enableShader(shouldEnable: Boolean, onEnable: (RenderProgram.() -> Unit)?, onRender: (RenderProgram.() -> Unit)?) {
        renderHandler.post {
            // The render callback is replaced every time, even when the enabled state is unchanged
            // and the rest is skipped.
            renderCallback = onRender
            if (shouldEnable == programEnabled) {
                return@post
            }
            programEnabled = shouldEnable
            // Setup runs only when enabling and uses frameSize as read here on the render thread.
            // A later change to frameSize does not reach a program that is already enabled.
            glRenderer.enableProgram(shouldEnable) {
                if (shouldEnable) {
                    it.apply {
                        setScale(2f)
                        setViewport(frameSize.width, frameSize.height)
                        setOpacity(1f)
                        setMode(3)
                        onEnable?.invoke(this)
                    }
                }
            }

        }
    }

    private fun checkState() {
        if (Thread.currentThread().name != CameraRenderer::class.java.simpleName) {
            throw IllegalStateException(Unit.toString())
        }
    }

    fun registerInputSurface(surfaceTexture: SurfaceTexture) {
        checkState()
        // Any previous SurfaceTexture is released before the new one is taken.
        unregisterInputSurface()

        inputTexture = surfaceTexture
        // Passing renderHandler delivers onFrameAvailable on the render thread, which its
        // checkState requires.
        inputTexture?.setOnFrameAvailableListener(this, renderHandler)
    }

    fun unregisterInputSurface() {
        inputTexture?.run {
            setOnFrameAvailableListener(null)
            release()
        }

        inputTexture = null
    }

    fun registerOutputSurface(surface: Surface) {
        checkState()
        unregisterOutputSurface()

        outputSurface = surface
        glRenderer.registerOutputSurface(surface)
    }

    fun unregisterOutputSurface() {
        outputSurface?.let(glRenderer::unregisterOutputSurface)
        outputSurface = null
    }

    fun release() {
        executor.execute {
            releaseInternal()
        }
    }

    open fun releaseInternal() {
        if (released) {
            return
        }

        checkState()

        unregisterInputSurface()
        unregisterOutputSurface()
        glRenderer.release()

        renderThread.quitSafely()
        executor.shutdown()
        // This drops anything still queued, such as frames or shader changes posted before
        // release. After this, the released flag blocks further frame rendering.
        renderHandler.removeCallbacksAndMessages(null)
        released = true
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        checkState()

        if (released) {
            return
        }

        try {
            surfaceTexture.updateTexImage()
            surfaceTexture.getTransformMatrix(renderTransform)

            outputSurface?.let {
                glRenderer.render(surfaceTexture.timestamp, renderTransform, it, renderCallback)
            }
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }
    }

    fun setShader(shaderProvider: ShaderProvider) {
        // Equal providers are skipped. The field changes on the caller's thread while the GL
        // update is posted to the render thread.
        if (this.shaderProvider == shaderProvider) {
            return
        }

        this.shaderProvider = shaderProvider
        renderHandler.post { glRenderer.setShader(DynamicRange.SDR, mapOf(PixelFormat.DEFAULT to shaderProvider)) }
    }
}
