/*
 * Bundles session state, an optional public credential and the auth flow.
 */
package app.auth3

import app.authflow.AuthFlow

data class AuthenticationContext(
    val authState: SessionState,
    val publicCredential: String?,
    val flowName: AuthFlow,
)
