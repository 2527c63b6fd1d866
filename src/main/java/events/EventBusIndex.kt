package events

/**
 * The app's index of event subscribers, which the application installs in the [registry.EventRegistry]
 * at start.
 */
class EventBusIndex private constructor() {
    companion object {
        private val instance = EventBusIndex()

        @JvmStatic
        fun getInstance(): EventBusIndex = instance
    }
}
