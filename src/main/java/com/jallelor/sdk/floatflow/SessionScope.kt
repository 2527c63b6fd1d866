/*
 * Holds a frame processor built from the current camera and session configuration, and forwards
 * score, label, last bitmap and face analysis to it, yielding null while none exists. Progress
 * comes from a sensor helper that is started at construction and stopped in doStop. Each emission
 * of the paired camera and config values rebuilds the processor. Coroutine exceptions are reported
 * on the errors flow before base handling.
 */
package com.jallelor.sdk.floatflow

import android.content.Context
import android.graphics.Bitmap

import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.capture.FrameSource
import com.jallelor.sdk.config.SessionConfig
import com.jallelor.sdk.core.FrameSourceWrapper
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.processing.DefaultFrameProcessor
import com.jallelor.sdk.processing.FrameProcessor
import com.jallelor.sdk.sensors.SensorHelper
import com.jallelor.sdk.session.SessionController
import com.jallelor.sdk.session.events.ErrorEvent
import com.jallelor.sdk.utils.BaseCoroutineScope

import iq0.d
import iq0.p0_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.C
import kotlinx.coroutines.flow.J
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class SessionScope(private val context: Context,
                            private val configState: StateFlow<SessionConfig?>,
                            private val errors: MutableSharedFlow<ErrorEvent>,
                            private val cameraState: StateFlow<CameraConfig?>,
                            private val events: SharedFlow<Any?>,
                            private val frameSource: FrameSource,
                            dispatcher: CoroutineDispatcher = p0_2.a()) : BaseCoroutineScope(dispatcher), SessionController {
    /**
     * Stays null until restart sees both a camera and a config, and is replaced as a whole on each
     * later restart.
     */
    private var processor: FrameProcessor? = null
    override val lastBitmap: Bitmap?
        get() = processor?.currentBitmap()

    private val sensorHelper: SensorHelper = SensorHelper(context)
    private val sessionHelper: Helper = Helper()

    inner class Helper

    init {
        d {
            // Recreate the frame processor from the latest camera and configuration state
            J(cameraState.C(), configState.C()) { camera, config -> camera to config }.collect {
                // The emitted pair is not used; restart reads the current state values instead.
                restart()
            }
        }
        d {
            events.collect { }
        }
        sensorHelper.start()
    }

    override val latestScore: Double? get() = processor?.score()

    override val progress: Float get() = sensorHelper.progress()

    override val label: String? get() = processor?.label()

    override fun analyzeFace(bitmap: Bitmap, feature: FaceFeature?): AnalysisResult? = processor?.process(bitmap, feature)

    /**
     * If either value is null, the existing processor is kept rather than cleared, so a config
     * reset to null leaves the previous processor answering queries.
     */
    private fun restart() {
        val camera = cameraState.value
        if (camera != null) {
            val config = configState.value
            if (config != null) {
                // The same sessionHelper instance is passed to every processor built here.
                processor = DefaultFrameProcessor(context, camera, config.options(), sessionHelper, FrameSourceWrapper(frameSource))
            }
        }
    }

    override fun doStop() {
        sensorHelper.stop()
    }

    override fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // tryEmit does not suspend, so if the flow cannot accept the event immediately it is
        // dropped and handling continues.
        errors.tryEmit(ErrorEvent(exception))
        super.handleCoroutineException(context, exception)
    }
}
