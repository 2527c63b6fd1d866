package validation

/**
 * One requirement that a password either meets or fails.
 */
fun interface PasswordRule {
    fun validate(password: String): Boolean
}
