package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

/** The response time that an activity event may carry (no member of it is read in the tree). */
@Serializable
internal class WsResponseTimeDto
