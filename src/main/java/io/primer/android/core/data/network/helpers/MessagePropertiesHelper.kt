package io.primer.android.core.data.network.helpers

/**
 * A helper class for network message properties.
 *
 * @property messageTypeHelper The type of the message.
 * @property message The content of the message.
 * @property severity The severity level of the message.
 */
internal data class MessagePropertiesHelper(
    val messageTypeHelper: MessageTypeHelper,
    val message: String,
    val severity: SeverityHelper,
)
