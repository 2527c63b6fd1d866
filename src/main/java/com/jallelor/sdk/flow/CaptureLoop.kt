/*
 * When invoked with a scope, collects the controller's frame flow into a CaptureCollector that
 * shares the scope, after v with CaptureLoopStep.transform.
 */
package com.jallelor.sdk.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.v

class CaptureLoop(private val controller: CaptureController):suspend (CoroutineScope) -> (Unit) {

    override suspend fun invoke(scope: CoroutineScope) {
       controller.frameFlow.v(CaptureLoopStep.transform).collect(CaptureCollector(scope, controller))
    }
}
