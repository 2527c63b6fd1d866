/*
 * Holds wait-time and queue-position settings, with two optional numbers that may be null.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.Serializable

/**
 * Lets kotlinx.serialization encode and decode it, matching fields by property name.
 */
@Serializable
internal data class WaitConfigDto(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int?
)
