package app.events;

import channels.OverflowStrategy;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.c0_2;
import kotlinx.coroutines.flow.g_2;

/**
 * Process-wide bus that sends signals with no payload.
 */
public final class EventBus {
    public static final int BUFFER_SIZE = 8;
    public static final EventBus INSTANCE = new EventBus();
    /**
     * No replay, so late collectors miss earlier signals; with one slot full, new emits are
     * dropped.
     */
    private static final MutableSharedFlow mutableEvents = c0_2.b(0, 1, OverflowStrategy.DROP_LATEST, 1, null); // Replay 0, capacity 1, DROP_LATEST
    private static final SharedFlow events;

    static {
        SharedFlow sharedFlow;
        // Only a read-only view is handed out, so callers cannot emit directly.
        sharedFlow = g_2.c(mutableEvents);
        events = sharedFlow;
    }

    private EventBus() {
    }

    public final SharedFlow getEvents() {
        return events;
    }

    public final void emit() {
        // tryEmit never suspends; when the buffer is full the signal is lost.
        mutableEvents.tryEmit(Unit.INSTANCE);
    }
}
