package validation

/**
 * The requirements that the password field lists under itself: at least 8 characters, an
 * uppercase letter, a lowercase letter, a digit and a symbol.
 */
object PasswordRules {
    val MIN_LENGTH = PasswordRule { it.length >= 8 }
    val UPPER_RULE = PasswordRule { password -> password.any { it.isUpperCase() } }
    val LOWER_RULE = PasswordRule { password -> password.any { it.isLowerCase() } }
    val DIGIT_RULE = PasswordRule { password -> password.any { it.isDigit() } }
    val SYMBOL_RULE = PasswordRule { password -> password.any { !it.isLetterOrDigit() && !it.isWhitespace() } }
}
