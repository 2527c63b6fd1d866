/*
 * Separates inbound from outbound receipt positions, including sending and failure states.
 */
package zendesk.ui.compose.android.common.model

internal enum class MessageReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED
}
