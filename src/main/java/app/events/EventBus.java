/*
 * Process-wide signal bus: emit() pushes Unit into a shared flow, and collectors observe it
 * through getEvents as a read-only view.
 */
package app.events;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventBus {
    public static final int BUFFER_SIZE = 8;
    public static final EventBus INSTANCE = new EventBus();
    /**
     * With no replay and one slot that drops the newest value, tryEmit never suspends: an emit
     * while the slot is full is discarded, and an emit with no collector is not kept.
     */
    private static final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_LATEST); // Replay 0, capacity 1, DROP_LATEST
    private static final SharedFlow events;

    static {
        SharedFlow sharedFlow;
        sharedFlow = FlowKt.asSharedFlow(mutableEvents);
        events = sharedFlow;
    }

    private EventBus() {
    }

    public final SharedFlow getEvents() {
        return events;
    }

    public final void emit() {
        mutableEvents.tryEmit(Unit.INSTANCE);
    }
}
