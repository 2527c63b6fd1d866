package com.calralia.common.io.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style callback for key store work; the result or a suspension marker is returned as
 * Object, and any of the listed crypto exceptions may escape.
 */
public interface KeyStoreOperation {
    Object execute(Continuation continuation) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
