package com.calralia.mobilytics.event.poll

import com.calralia.mobilytics.event.Event

/**
 * Internal poll responded event for analytics tracking.
 * 
 * This event is specifically for internal polls and includes the user identifier
 * alongside the poll response.
 */
data class InternalPollRespondedEvent(
    val params: Params
) : Event {
    
    override val eventId: String = "internal_poll_responded"
    
    /**
     * The map is built once, when the event is constructed, so it holds the values Params had at
     * that moment.
     */
    override val parameters: Map<String, Any> = params.toMap()
    
    data class Params(
        /** Name of the feature flag */
        val flagName: String,
        
        /** Variant of the flag */
        val variant: String,
        
        /** User's poll response */
        val response: String,
        
        /** User identifier */
        val userId: String
    ) {
        // Keys are snake_case and must stay stable, because renaming one splits the reported data
        // for that field.
        fun toMap(): Map<String, Any> = mapOf(
            "flag_name" to flagName,
            "variant" to variant,
            "response" to response,
            "user_id" to userId
        )
    }
}
