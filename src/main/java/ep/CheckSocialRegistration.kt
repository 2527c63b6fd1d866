package ep

/** Whether the social-registration flag is set. */
interface CheckSocialRegistration {
    suspend fun isSocialRegistration(): Boolean
}
