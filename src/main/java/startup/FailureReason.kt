package startup

/**
 * Why the start-up check gave no version: without a connection, the saved eSIM instructions
 * decide between the offline mode (some saved), a network error (none) and a server error (the
 * saved list could not be read).
 */
sealed interface FailureReason {
    data object OfflineMode : FailureReason

    data object NetworkError : FailureReason

    data object ServerError : FailureReason
}
