/*
 * Suspend lambda over a Unit and a Size that ignores both values: invoke passes its continuation
 * through startCollectingLong to startCollecting, which runs a new instance whose body finishes at
 * once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.floatflow

import android.util.Size
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SizeChangeLambda(completion: Continuation<Any?>?) : SuspendLambda(3,completion), Function3<Unit, Size?, Continuation<Unit?>?, Any?> {

    private fun startCollectingLong(completion: Continuation<Unit?>?): Any? = startCollecting(  completion)

    // Runs a fresh instance bound to the given completion.
    @Suppress("UNCHECKED_CAST")
    private fun startCollecting(completion: Continuation<Unit?>?): Any? {
        return SizeChangeLambda(completion as Continuation<Any?>?).invokeSuspend(Result.success(Unit))
    }

    override fun invoke(unit: Unit, size: Size?, continuation: Continuation<Unit?>?): Any? = startCollectingLong(continuation)


    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown, so an exception from the resumption propagates instead of
        // being swallowed.
        result.getOrThrow()
        return Unit
    }
}
