package bp

/** Whether the user ever registered through a social sign-in. */
interface CheckRegisteredViaSocial {
    suspend fun isRegisteredViaSocial(): Boolean
}
