/*
 * Compares byte arrays by ORing the XOR of each byte pair, so the loop never stops at a mismatch;
 * only differing lengths return early.
 */
package app.crypto;

public abstract class ConstantTimeUtil {

    public static boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }

        int result = 0;
        for (int i = 0; i < a.length; i++) {
            result |= a[i] ^ b[i];
        }
        return result == 0;
    }
}
