/*
 * Test tag strings that identify the conversation screen's navigation bar and message log.
 */
package zendesk.messaging.android.internal.conversationscreen.compose

internal object ConversationScreenConstants {
    const val NAVIGATION_BAR_TEST_TAG = "NavigationBarTestTag"
    const val MESSAGE_LOGS_TEST_TAG = "MessageLogsTestTag"
}
