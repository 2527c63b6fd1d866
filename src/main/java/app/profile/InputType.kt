package app.profile

/**
 * The one-off result of the profile screen's log-out.
 */
sealed interface InputType {
    data object Success : InputType
    data object Failure : InputType
}
