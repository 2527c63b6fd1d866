/*
 * Wraps a single non-null email as an immutable value with structural equality.
 */
package app.feature

data class ForgotPasswordFeature(
    val email: String
)
