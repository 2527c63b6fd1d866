/*
 * Suspend lambda taking a camera source, a frame and a continuation: each call runs a new instance
 * on that continuation, and its body completes at once with Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.floatflow

import com.jallelor.sdk.cameray.CameraSource
import com.jallelor.sdk.frame.Frame
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class FrameProcessingContinuation(completion: Continuation<Any?>?) : SuspendLambda(3,completion), Function3<CameraSource?, Frame?, Continuation<Unit?>?, Any?> {

    // Runs a fresh instance bound to the given completion.
    @Suppress("UNCHECKED_CAST")
    private fun startCollecting(completion: Continuation<Unit?>?): Any? = FrameProcessingContinuation(completion as Continuation<Any?>?).invokeSuspend(Result.success(Unit))


    /**
     * The camera source and frame are never read; only the continuation reaches the new instance.
     */
    override fun invoke(cameraSource: CameraSource?, frame: Frame?, continuation: Continuation<Unit?>?): Any? = startCollecting(continuation)


    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption result is rethrown here.
        result.getOrThrow()
        return Unit
    }
}
