/*
 * Tests isValidRegistration with a real PasswordValidator. It starts from complete credentials and
 * breaks one field at a time, so each failure has a single cause.
 */
package app.auth6

import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.trek.components.input.password.PasswordValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterCredentialsTest {

    private val validator = PasswordValidator()

    /**
     * The confirmation defaults to the password, so only the mismatch case has to set it.
     */
    private fun credentials(
        firstName: String = "Ada",
        email: String = "ada@example.com",
        password: String = "Abcdef1!",
        confirmation: String = password,
    ) = RegisterCredentials(firstName, "", false, email, password, confirmation, "")

    @Test
    fun completeCredentialsAreValid() {
        assertTrue(credentials().isValidRegistration(validator))
    }

    @Test
    fun eachMissingOrWrongFieldMakesItInvalid() {
        assertFalse(credentials(firstName = "").isValidRegistration(validator))
        assertFalse(credentials(email = "").isValidRegistration(validator))
        // The password and confirmation match, but "weak" fails the validator.
        assertFalse(credentials(password = "weak", confirmation = "weak").isValidRegistration(validator))
        // Only the last character of the confirmation differs.
        assertFalse(credentials(confirmation = "Abcdef1?").isValidRegistration(validator))
    }
}
