package com.calralia.di;

import com.calralia.common.io.security.KeyStoreOperation;
import com.calralia.sdk.model.EncryptionKey;

import zi0.j_2;

/**
 * Derives the encryption key through the app module from the given key store operation.
 */
public abstract class EncryptionKeyModule implements zi0.e_2 {

   public static EncryptionKey provideEncryptionKey(KeyStoreOperation keyStoreOperation) {
      return (EncryptionKey) j_2.d(AppModule.Companion.providesEncryptionKey(keyStoreOperation));
   }
}
