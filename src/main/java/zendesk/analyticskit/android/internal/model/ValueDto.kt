/*
 * Serializable set of six required context strings, nested in UserActionDto as its value.
 */
package zendesk.analyticskit.android.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ValueDto(
    @SerialName("OSVersion")
    val operatingSystemVersion: String,
    val channelName: String,
    val conversationType: String,
    val device: String,
    val userType: String,
    val source: String
)
