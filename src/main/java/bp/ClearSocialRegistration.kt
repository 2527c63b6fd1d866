package bp

/** Clears the social-registration flag. */
interface ClearSocialRegistration {
    suspend fun clearSocialRegistration()
}
