package com.calralia.mobilytics.event.featureflag

import com.calralia.mobilytics.event.Event

/**
 * Analytics event for a feature flag evaluation.
 */
data class FeatureFlagImpressionEvent(
    val params: Params
) : Event {

    override val eventId: String = "feature_flag_exposure"

    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val flagType: String,              // Kind of flag
        val flagName: String,              // The feature flag key
        val variant: String,               // Evaluated variant
        val context: Map<String, String>,  // Custom context parameters
        val evaluationTimestamp: Long,     // When the flag was evaluated
        val environment: String            // Environment the flag was evaluated in
    ) {
        fun toMap(): Map<String, Any> {
            // Fixed keys go in first, so a context key such as "flag_name" still lands as
            // "context_flag_name" and never overwrites them.
            return buildMap {
                put("flag_type", flagType)
                put("flag_name", flagName)
                put("variant", variant)
                put("evaluation_timestamp", evaluationTimestamp)
                put("environment", environment)
                
                // Add context parameters with prefix
                context.forEach { (key, value) ->
                    put("context_$key", value)
                }
            }
        }
    }
}
