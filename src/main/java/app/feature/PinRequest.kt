package app.feature

/** The work e-mail address an organisation's PIN is sent to. */
data class PinRequest(val email: String)
