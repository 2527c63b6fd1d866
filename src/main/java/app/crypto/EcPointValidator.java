package app.crypto;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public abstract class EcPointValidator {

    /**
     * Checks if the given coordinates satisfy the EC curve equation y^2 = x^3 + ax + b.
     */
    public static boolean isOnCurve(BigInteger x, BigInteger y, ECParameterSpec params) {
        EllipticCurve curve = params.getCurve();
        BigInteger a = curve.getA();
        BigInteger b = curve.getB();
        // Only prime-field curves are supported; a binary-field curve makes this cast throw
        // ClassCastException.
        BigInteger p = ((ECFieldFp) curve.getField()).getP();

        // Both sides are reduced mod p before comparing. For example, with p=17 and y=6, lhs is 36
        // mod 17 = 3.
        BigInteger lhs = y.pow(2).mod(p);
        BigInteger rhs = x.pow(3).add(a.multiply(x)).add(b).mod(p);
        return lhs.equals(rhs);
    }

    /**
     * Checks the EC public key is on the curve
     */
    public static boolean isValidPublicKey(ECPublicKey publicKey, ECParameterSpec params) {
        // The curve equation is checked on W's affine coordinates against the params passed in,
        // which may differ from the key's own params.
        ECPoint point = publicKey.getW();
        return isOnCurve(point.getAffineX(), point.getAffineY(), params);
    }
}
