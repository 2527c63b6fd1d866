package flags

/** Whether the user answered the email opt-in prompt. */
interface EmailOptInResponseReader {
    suspend fun hasResponded(): Boolean
}
