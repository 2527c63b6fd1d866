/*
 * Models sign-in requests as a sealed hierarchy in which every variant passes its environment up
 * to the base, so the environment is readable on any request and a `when` over the variants needs
 * no else branch.
 */
package app.feature

sealed class AuthRequestBase(val environment: String) {

    class PasswordSignIn(
        val email: String,
        val password: String,
        environment: String
    ) : AuthRequestBase(environment)

    class TokenSignIn(
        val email: String,
        val token: String,
        val ip: String,
        environment: String
    ) : AuthRequestBase(environment)

    /**
     * The three subclasses carry identical fields with nullable email and ip, so only the class
     * type tells them apart.
     */
    sealed class ExtendedSignInBase(
        val token: String,
        val email: String?,
        val ip: String?,
        environment: String
    ) : AuthRequestBase(environment) {

        class PrimarySignIn(
            token: String, email: String?, ip: String?, environment: String
        ) : ExtendedSignInBase(token, email, ip, environment)

        class SecondarySignIn(
            token: String, email: String?, ip: String?, environment: String
        ) : ExtendedSignInBase(token, email, ip, environment)

        class TertiarySignIn(
            token: String, email: String?, ip: String?, environment: String
        ) : ExtendedSignInBase(token, email, ip, environment)

    }


}
