/*
 * Holds an email that may be null, a code and an environment name.
 */
package app.feature

data class ActivateAccountFeature(
    val email: String?,
    val code: String,
    val environment: String
)
