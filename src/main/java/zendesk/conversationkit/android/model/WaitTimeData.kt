package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/** The wait-time payload that [WaitTimeDataResponse] holds under "data" (no member of it is read in the tree). */
@Serializable
internal class WaitTimeData
