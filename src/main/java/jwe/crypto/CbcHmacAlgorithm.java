/*
 * Abstract content-cipher base class. It supplies its superclass with a fixed, ordered, read-only
 * set of six SignatureAlgorithm identifiers, and subclasses get it through a no-argument
 * constructor.
 */
package jwe.crypto;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jose.SignatureAlgorithm;

public abstract class CbcHmacAlgorithm extends ContentCipherAlgorithm {

    // Supported algorithms
    public static final Set allowedAlgorithms;

    static {
        Set algoMethods = new LinkedHashSet<>();
        algoMethods.add(SignatureAlgorithm.RS256);
        algoMethods.add(SignatureAlgorithm.RS384);
        algoMethods.add(SignatureAlgorithm.RS512);
        algoMethods.add(SignatureAlgorithm.PS256);
        algoMethods.add(SignatureAlgorithm.PS384);
        algoMethods.add(SignatureAlgorithm.PS512);

        // Wrapping happens only after all six adds, so the published set is complete and rejects
        // later changes.
        allowedAlgorithms = Collections.unmodifiableSet(algoMethods);
    }


    protected CbcHmacAlgorithm() {
        super(allowedAlgorithms);
    }
}
