/*
 * Kotlin front for a native liveness session held through a numeric handle. A factory builds it
 * from premium or standard configurations, run drives it to completion, frame hooks and cancel
 * steer it, and events come back through an EventHandler.
 */
package com.ixrerex.liveness

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LivenessUX private constructor(private val ptr: Long) : AutoCloseable {
    companion object {
        /**
         * Runs once, when the class is first used, so loadType completes before any factory or
         * instance call.
         */
        init {
            loadType()
        }

        @JvmStatic
        private external fun loadType()
        @JvmStatic
        external fun create(configurations: PremiumLivenessConfigurations): LivenessUX
        @JvmStatic
        external fun create(configurations: StandardLivenessConfigurations): LivenessUX
    }

    external override fun close()
    /**
     * Closed is judged only by the handle being zero.
     */
    val isClosed get() = ptr == 0L

    interface RunHandler {
        fun onFinishRun(exception: Exception?)
    }

    /**
     * Suspends until the native side calls onFinishRun. A null exception resumes normally, and any
     * other exception is thrown to the caller.
     */
    suspend fun run(): Unit = suspendCoroutine { continuation ->
        val runHandler = object: RunHandler {
            override fun onFinishRun(e: Exception?) {
                if (e == null) {
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWithException(e)
                }
            }
        }

        run(runHandler)
    }

    external fun run(handler: RunHandler?)

    external fun onBeforeFrame()
    external fun onAfterFrame()

    external fun cancel()

    external fun onReceiveNativeEvent(nativeEvent: Long)

    interface EventHandler {
        fun onReceiveEvent(event: DaClient2.EventView)
        fun onReceiveEventForForwarding(nativeEvent: Long)
    }

    external fun setEventHandler(eventHandler: EventHandler?)
}
