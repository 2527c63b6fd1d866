package flags

/** Written from its implementation (`SessionInteractor`): counts the app's sessions. */
interface SessionCounter {
    suspend fun incrementSessionCount()
}
