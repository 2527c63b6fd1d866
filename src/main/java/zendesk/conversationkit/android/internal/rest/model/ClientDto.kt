package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

/** The client that a logout request names (no member of it is read in the tree). */
@Serializable
internal class ClientDto
