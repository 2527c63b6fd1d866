/*
 * Holds an email and a password, either of which may be null.
 */
package app.feature

data class UpdateEmailFeature(val email: String?, val password: String?)
