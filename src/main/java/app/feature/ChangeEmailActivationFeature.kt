/*
 * Holds an activation code together with an email that may be null.
 */
package app.feature

data class ChangeEmailActivationFeature(val email: String?, val code: String)
