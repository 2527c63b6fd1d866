package app.di2;

import android.content.Context;

import com.calralia.common.io.security.KeyStoreOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binding that gets the KeyStoreOperation from KeystoreCryptoFactory for the given context.
 */
public abstract class SecurityModule implements Factory {

  public static KeyStoreOperation provideSecurityService(Context context) {
    KeyStoreOperation keyStoreOperation = KeystoreCryptoFactory.INSTANCE.createCryptoManager(context);
    // Passes the result through checkNotNullFromProvides, so a null manager is caught here rather than by
    // later users.
    return Preconditions.checkNotNullFromProvides(keyStoreOperation);
  }
}
