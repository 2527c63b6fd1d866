package registry

import events.EventBusIndex

/**
 * Process-wide registry of the event indexes installed at start; installing one twice keeps one.
 */
class EventRegistry private constructor() {
    private val indexes = LinkedHashSet<EventBusIndex>()

    fun install(index: EventBusIndex) {
        synchronized(indexes) { indexes.add(index) }
    }

    companion object {
        private val instance = EventRegistry()

        @JvmStatic
        fun getInstance(): EventRegistry = instance
    }
}
