/*
 * Enum with a single constant, so an exhaustive when over it needs only one branch.
 */
package zendesk.android.events

enum class NewConversationSource {
    CONVERSATION_LIST
}
