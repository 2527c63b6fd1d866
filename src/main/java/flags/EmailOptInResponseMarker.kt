package flags

/** Marks that the user answered the email opt-in prompt. */
interface EmailOptInResponseMarker {
    suspend fun markResponded()
}
