/*
 * Receives each event emitted by a flow and hands it to a new CollectAction bound to the same
 * host.
 */
package com.jallelor.sdk.flow

import com.jallelor.sdk.events.SdkEvent
import com.jallelor.sdk.utils.logTag
import concurrency.DispatcherProvider
import concurrency.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val scope: CoroutineScope,private val owner: FlowHost) : FlowCollector<SdkEvent.Kind> {

    override suspend fun emit(value: SdkEvent.Kind) {
        // The scope's tag is resolved here but not used further.
        scope.logTag()
        // Emit suspends until the action completes on the provided dispatcher, so events are
        // handled in emission order.
        withContext(DispatcherProvider.dispatcher()) {
            CollectAction(value,owner).execute()
        }
    }
}
