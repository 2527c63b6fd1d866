package app.feature

/**
 * The work e-mail a company-mode PIN is sent to, with the PIN when one is known.
 */
data class PinRequest(
    val pin: String,
    val email: String
)
