package com.jallelor.sdk.controller

import android.util.Size

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects size updates only to drive the owner's state machine; each emission advances it with
 * the same event.
 */
class Controller2Collector(private val owner: Controller2) : FlowCollector<Size> {
    // Every emitted size fires the same event on the owner's state machine; the size itself is not read.
    override suspend fun emit(value: Size) {
        Controller2.stageByte(owner).f(Controller2.Phase.ActiveStateType)
    }
}
