package ep

/** Records now as the time the notification prompt was last seen. */
interface PrimerManager {
    suspend fun saveLastPromptTime()
}
