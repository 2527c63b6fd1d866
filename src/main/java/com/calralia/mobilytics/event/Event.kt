package com.calralia.mobilytics.event

/**
 * Represents a base interface for all events in the Calralia Mobilytics framework.
 *
 * This interface serves as a contract that all event classes must implement.
 * It defines the structure for event identification (eventId) and event
 * parameters (parameters map).
 *
 * Example usage:
 * ```
 * data class CustomEvent(
 *      override val eventId: String,
 *      override val parameters: Map<String, Any>
 * ) : Event
 * ```
 *
 * @property eventId A unique identifier for the event.
 * @property parameters A map containing custom parameters for the event.
 */
interface Event {
    /**
     * Analytics identify events by this string, so renaming it changes which event is recorded.
     */
    val eventId: String
    /**
     * Both the map and its values may be null; a null map means the event carries no parameters.
     */
    val parameters: Map<String, Any?>?
}
