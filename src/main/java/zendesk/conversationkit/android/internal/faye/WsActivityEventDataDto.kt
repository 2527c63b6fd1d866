/*
 * Serializable value holding optional event data fields such as name, avatar URL, read time and
 * queue positions.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing any key still decode.
 */
@Serializable
internal data class WsActivityEventDataDto(
    val name: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null,
    val responseTime: WsResponseTimeDto? = null,
    val queuePosition: Long? = null,
    val lowestQueuePosition: Long? = null,
)
