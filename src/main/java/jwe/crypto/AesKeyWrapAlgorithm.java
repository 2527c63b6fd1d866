/*
 * Abstract key-wrap base class. Its constructor passes a fixed, ordered set of five KeyAlgorithm
 * identifiers, the shared encryption-method set and the caller's secret key up to
 * KeyWrapAlgorithm.
 */
package jwe.crypto;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import jose.KeyAlgorithm;

public abstract class AesKeyWrapAlgorithm extends KeyWrapAlgorithm {

    /**
     * Refers to the same set object that the constructor passes as its second argument.
     */
    public static final Set defaultAlgorithms = AlgorithmSets.encryptionMethods;
    public static final Set supportedAlgorithms;

    static {
        Set algorithms = new LinkedHashSet<>();
        algorithms.add(KeyAlgorithm.RSA1_5);
        algorithms.add(KeyAlgorithm.RSA_OAEP);
        algorithms.add(KeyAlgorithm.RSA_OAEP_256);
        algorithms.add(KeyAlgorithm.RSA_OAEP_384);
        algorithms.add(KeyAlgorithm.RSA_OAEP_512);
        // The LinkedHashSet keeps insertion order, and the wrapper makes add or remove throw
        // UnsupportedOperationException.
        supportedAlgorithms = Collections.unmodifiableSet(algorithms);
    }


    /**
     * Creates the algorithm with the given secret key.
     *
     * @param key The secret key handed to the base class.
     */
    protected AesKeyWrapAlgorithm(SecretKey key) {
        super(supportedAlgorithms, AlgorithmSets.encryptionMethods, key);
    }

}
