package ep

/** The time the notification prompt was last seen, 0 when never. */
interface FirebaseTokenResolver {
    suspend fun getLastPromptTime(): Long
}
