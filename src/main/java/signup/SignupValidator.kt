// Whether the sign-up form may be sent; SignupScreen's footer enables its button with it.
package signup

import app.validation.isValidEmail
import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.trek.components.input.password.PasswordValidator

internal object SignupValidator {
    /** A first name, a valid e-mail and a password that passes every rule of the form's validator. */
    fun isReady(credentials: RegisterCredentials, passwordValidator: PasswordValidator): Boolean =
        credentials.firstName.isNotBlank() &&
            credentials.email.isValidEmail() &&
            credentials.password.isNotEmpty() &&
            passwordValidator.isValid(credentials.password)
}
