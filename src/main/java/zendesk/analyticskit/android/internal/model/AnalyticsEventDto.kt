/*
 * Holds one analytics event in its wire form for kotlinx serialization.
 */
package zendesk.analyticskit.android.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become JSON keys, except acceptLanguage, which is written as accept_language.
 */
@Serializable
internal data class AnalyticsEventDto(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    @SerialName("accept_language")
    val acceptLanguage: String,
    val userAction: UserActionDto
)
