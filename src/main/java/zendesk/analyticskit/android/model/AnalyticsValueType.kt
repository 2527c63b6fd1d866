/*
 * Defines a closed set of analytics value kinds as singletons and maps each one to its serialized
 * label.
 */
package zendesk.analyticskit.android.model

// The kinds of analytics value; written from toSerializedString, its one caller.
sealed class AnalyticsValueType {
    object DefaultValueType : AnalyticsValueType()
    object ConversationExtensionValueType : AnalyticsValueType()
    object ArticleValueType : AnalyticsValueType()
    object CustomizedAPIValueType : AnalyticsValueType()
    object MessagingScreenValueType : AnalyticsValueType()
}

/**
 * The sealed class makes this when exhaustive without else; labels can differ from names, e.g.
 * CustomizedAPIValueType gives "CustomizationAPI".
 */
fun AnalyticsValueType.toSerializedString(): String = when (this) {
    is AnalyticsValueType.DefaultValueType -> "Default"
    is AnalyticsValueType.ConversationExtensionValueType -> "ConversationExtension"
    is AnalyticsValueType.ArticleValueType -> "Article"
    is AnalyticsValueType.CustomizedAPIValueType -> "CustomizationAPI"
    is AnalyticsValueType.MessagingScreenValueType -> "ShowMessaging"
}
