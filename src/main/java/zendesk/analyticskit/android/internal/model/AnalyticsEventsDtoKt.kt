/*
 * Maps the serializable event DTO tree into domain objects, level by level.
 */
package zendesk.analyticskit.android.internal.model

import zendesk.analyticskit.android.model.AnalyticsEvent
import zendesk.analyticskit.android.model.UserAction
import zendesk.analyticskit.android.model.Value

/**
 * Arguments are positional, so their order must match the AnalyticsEvent constructor; swapped
 * String fields would still compile.
 */
internal fun AnalyticsEventDto.toDomain() = AnalyticsEvent(
    buid,
    uuid,
    version,
    channel,
    timestamp,
    acceptLanguage,
    userAction.toDomain()
)

private fun UserActionDto.toDomain() = UserAction(
    category,
    action,
    label,
    value.toDomain()
)

/**
 * The same positional-order rule applies to Value.
 */
private fun ValueDto.toDomain() = Value(
    operatingSystemVersion,
    channelName,
    conversationType,
    device,
    userType,
    source
)
