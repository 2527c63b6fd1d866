package jwe.crypto;

import java.security.Provider;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

import jose.JoseException;

public abstract class RsaCekEncryption {

    /**
     * Encrypts a Content Encryption Key (CEK) using RSA with a Public Key.
     *
     * @param publicKey The RSA Public Key
     * @param cek       The CEK to encrypt
     * @param provider  The Provider
     * @return encrypted key
     * @throws JoseException
     */
    public static byte[] encryptCek(RSAPublicKey publicKey, SecretKey cek, Provider provider) throws JoseException {
        try {
            // The transformation string fixes PKCS#1 v1.5 padding, so the CEK can be at most the
            // RSA modulus length minus 11 bytes.
            Cipher rsaCipher = CipherFactory.getCipher("RSA/ECB/PKCS1Padding", provider);
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return (rsaCipher.doFinal(cek.getEncoded()));
        } catch (IllegalBlockSizeException e) {
            throw new JoseException("RSA block size exception: The RSA key is too short, use a longer one", e);
        } catch (Exception e) {
            throw new JoseException("Couldn't encrypt Content Encryption Key (CEK): " + e.getMessage(), e);
        }
    }

}
