/*
 * Checks SecretKinds.validate: whitespace-only input is blank, an ek_ prefix has its own kind, pk_
 * is invalid and cuss_ is valid.
 */
package app.session

import org.junit.Assert.assertEquals
import org.junit.Test

class SecretKindsTest {

    @Test
    fun classifiesSecretsByPrefix() {
        assertEquals(SecretKinds.BlankSecret, SecretKinds.validate("  "))
        assertEquals(SecretKinds.EkPrefixedSecret, SecretKinds.validate("ek_test_123"))
        assertEquals(SecretKinds.InvalidSecret, SecretKinds.validate("pk_123"))
        assertEquals(SecretKinds.SecretKind.Valid, SecretKinds.validate("cuss_123"))
    }
}
