/*
 * Checks two crypto helpers. ConstantTimeUtil.constantTimeEquals must match equal arrays and
 * reject both a single differing byte and a length difference. EcPointValidator is tested with a
 * freshly generated P-256 key, whose public point must validate while a shifted copy must not lie
 * on the curve.
 */
package app.crypto

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CryptoTest {
    @Test
    fun constantTimeEqualsComparesLengthAndEveryByte() {
        assertTrue(ConstantTimeUtil.constantTimeEquals(byteArrayOf(1, 2), byteArrayOf(1, 2)))
        assertFalse(ConstantTimeUtil.constantTimeEquals(byteArrayOf(1, 2), byteArrayOf(1, 3)))
        // The longer array is the shorter one plus a zero byte, so only the length check can
        // reject it.
        assertFalse(ConstantTimeUtil.constantTimeEquals(byteArrayOf(1), byteArrayOf(1, 0)))
    }

    @Test
    fun publicKeyPointLiesOnItsCurveAndAShiftedPointDoesNot() {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val key = generator.generateKeyPair().public as ECPublicKey
        assertTrue(EcPointValidator.isValidPublicKey(key, key.params))
        // For a given x only y and p minus y satisfy the curve equation, so y plus one fails
        // unless it happens to equal p minus y.
        assertFalse(EcPointValidator.isOnCurve(key.w.affineX, key.w.affineY.add(BigInteger.ONE), key.params))
    }
}
