package ep

/** Marks the user as registered through a social sign-in. */
interface SaveSocialRegistration {
    suspend fun isSocialRegistered()
}
