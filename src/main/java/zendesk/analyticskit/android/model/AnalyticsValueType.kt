package zendesk.analyticskit.android.model

/**
 * Serialized names differ from case names for some types, so edit these strings only together with
 * their consumers.
 */
fun AnalyticsValueType.toSerializedString(): String = when (this) {
    is AnalyticsValueType.DefaultValueType -> "Default"
    is AnalyticsValueType.ConversationExtensionValueType -> "ConversationExtension"
    is AnalyticsValueType.ArticleValueType -> "Article"
    is AnalyticsValueType.CustomizedAPIValueType -> "CustomizationAPI"
    is AnalyticsValueType.MessagingScreenValueType -> "ShowMessaging"
}
