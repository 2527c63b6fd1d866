/*
 * Checks that SecretRemover.sanitize drops "_secret_" and everything after it, and returns input
 * without it unchanged.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

class SecretRemoverTest {

    @Test
    fun keepsWhatComesBeforeTheSecret() {
        assertEquals("pi_123", SecretRemover.sanitize("pi_123_secret_abc"))
    }

    @Test
    fun keepsInputWithoutSecretWhole() {
        assertEquals("pi_123", SecretRemover.sanitize("pi_123"))
    }
}
