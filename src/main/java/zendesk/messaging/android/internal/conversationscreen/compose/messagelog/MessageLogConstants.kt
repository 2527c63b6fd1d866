/*
 * Holds the test tag string for the message log's quick-reply group.
 */
package zendesk.messaging.android.internal.conversationscreen.compose.messagelog

internal object MessageLogConstants {
    const val QUICK_REPLY_GROUP_TAG = "QuickReplyGroupTag"
}
