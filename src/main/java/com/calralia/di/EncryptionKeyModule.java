/*
 * Gets the EncryptionKey from a KeyStoreOperation by delegating to
 * AppModule.Companion.providesEncryptionKey. A null key is rejected by Dagger's
 * checkNotNullFromProvides, which throws instead of returning it.
 */
package com.calralia.di;

import com.calralia.common.io.security.KeyStoreOperation;
import com.calralia.sdk.model.EncryptionKey;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class EncryptionKeyModule implements Factory {

   public static EncryptionKey provideEncryptionKey(KeyStoreOperation keyStoreOperation) {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesEncryptionKey(keyStoreOperation));
   }
}
