/*
 * Collects Unit values from a flow and calls the upstream source's process for each one.
 */
package com.jallelor.sdk.floatflow

import kotlinx.coroutines.flow.FlowCollector

class Emitter(upstream: FlowSource) : FlowCollector<Unit> {

    private val upstream: FlowSource = upstream
    override suspend fun emit(value: Unit): Unit = upstream.process()
}
