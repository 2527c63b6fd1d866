package freemium;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods: each takes a Continuation and returns its result as Object.
 */
public interface FingerprintGenerator {
public Object sign(String first, String second, String third, Continuation continuation) throws InvalidKeyException, NoSuchAlgorithmException;

public Object generateKey(Continuation continuation);

public Object deleteKey(Continuation continuation);
}
