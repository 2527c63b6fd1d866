/*
 * Registration is valid only with non-empty first name and email, a password the validator accepts
 * and a matching confirmation.
 */
package app.auth6

import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.trek.components.input.password.PasswordValidator

internal fun RegisterCredentials.isValidRegistration(
    passwordValidator: PasswordValidator,
): Boolean = firstName.isNotEmpty() &&
    email.isNotEmpty() &&
    passwordValidator.isValid(password) &&
    passwordConfirmation == password
