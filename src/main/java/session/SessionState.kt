package session

/** Whether a user signed in during this run; the log-in flows set it once a session starts. */
object SessionState {
    @Volatile
    var loggedIn: Boolean = false
        private set

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }
}
