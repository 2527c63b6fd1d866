/*
 * Resumes a StateMachine2 after a suspension: invokeSuspend stores the resumption result and flags
 * label, then calls the machine's resume with null and this continuation, so both fields are set
 * before the machine runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.floatflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(partListLookupLambda: StateMachine2, completion: Continuation<Any?>?) : ContinuationImpl( completion) {

    /**
     * Holds a successful null until the first resume overwrites it.
     */
    var result: Result<Any?> = Result.success(null)
    private var partListLookupLambda: StateMachine2 = partListLookupLambda
    var label:Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this continuation as being resumed.
        label = label or Int.MIN_VALUE
        return partListLookupLambda.resume(null,this)
    }
}
