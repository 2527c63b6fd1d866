// The analytics kit's event (the fields AnalyticsEventsDtoKt reads back from a DTO) and its DTO mapping, which AnalyticsRepository sends.
package zendesk.analyticskit.android.model

import zendesk.analyticskit.android.internal.model.AnalyticsEventDto
import zendesk.analyticskit.android.internal.model.UserActionDto
import zendesk.analyticskit.android.internal.model.ValueDto

data class AnalyticsEvent(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val acceptLanguage: String,
    val userAction: UserAction
)

internal fun AnalyticsEvent.toDto() = AnalyticsEventDto(
    buid,
    uuid,
    version,
    channel,
    timestamp,
    acceptLanguage,
    UserActionDto(
        userAction.category,
        userAction.action,
        userAction.label,
        userAction.value.run {
            ValueDto(operatingSystemVersion, channelName, conversationType, device, userType, source)
        }
    )
)
