/*
 * Checks the length bounds and character set of validateCodeVerifier. Lengths 43 and 128 pass, 42
 * and 129 fail, and an illegal character fails, each with its own message.
 */
package app.auth4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CodeVerifierValidatorTest {

    @Test
    fun acceptsVerifiersAtBothLengthBounds() {
        CodeVerifierValidator.validateCodeVerifier("a".repeat(43))
        // 8 characters repeated 16 times gives 128, the upper bound, using letters, digits and
        // each of "-", ".", "_" and "~".
        CodeVerifierValidator.validateCodeVerifier("Az09-._~".repeat(16))
    }

    @Test
    fun rejectsWrongLengthOrCharactersWithItsOwnMessage() {
        fun messageFor(verifier: String) = assertThrows(IllegalArgumentException::class.java) {
            CodeVerifierValidator.validateCodeVerifier(verifier)
        }.message

        assertEquals(
            "codeVerifier length is shorter than allowed by the PKCE specification",
            messageFor("a".repeat(42)),
        )
        assertEquals(
            "codeVerifier length is longer than allowed by the PKCE specification",
            messageFor("a".repeat(129)),
        )
        // 42 + 1 = 43 characters is within bounds, so only the "+" triggers the rejection.
        assertEquals(
            "codeVerifier string contains illegal characters",
            messageFor("a".repeat(42) + "+"),
        )
    }
}
