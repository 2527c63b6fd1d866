package markers

/** Written from its implementation (`SessionInteractor`): whether this is the user's second session. */
interface SecondSessionChecker {
    suspend fun isSecondSession(): Boolean
}
