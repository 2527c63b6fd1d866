package login

/**
 * What a log-in control hands back to its screen: credentials to sign in with, or why there are
 * none.
 */
sealed interface LoginAction {
    data class Submit(val email: String, val password: String) : LoginAction

    data class IdToken(val token: String) : LoginAction

    data class AuthCode(val code: String) : LoginAction

    data class FacebookToken(val token: String) : LoginAction

    data class PublicKey(val authenticationResponseJson: String) : LoginAction

    data class Error(val message: String) : LoginAction

    data object Cancelled : LoginAction
}
