/*
 * Immutable state for one quick reply choice, keyed by id.
 */
package zendesk.ui.compose.android.conversation.quickreply

internal data class QuickReplyOption(
    val id: String,
    val text: String,
    val isSelected: Boolean = false,
    val isFocused: Boolean = false,
)
