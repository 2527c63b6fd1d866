package app.di2;

import com.calralia.common.io.utils.AuthNavigator;
import com.calralia.sdk.model.EncryptionKey;

import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

import app.security.pinning.PinningConfigSupplier;

import callbacks.ResultSupplier;

/**
 * Binding that builds the SdkApi through AppModule from the listed dependencies.
 */
public abstract class NavigationModule implements Factory {

  public static SdkApi provideNavigator(
      Function1 environment,
      AppCheckTokenProvider appCheckTokenProvider,
      String version,
      EncryptionKey encryptionKey,
      PinningConfigSupplier certificatePinning,
      AuthNavigator authNavigator,
      ResultSupplier versionGate) {
    // The arguments are passed through in the same order they are received, so the parameter order
    // here must match provideSdk.
    SdkApi sdkClient = AppModule.INSTANCE.provideSdk(environment,
        appCheckTokenProvider,
        version,
        encryptionKey,
        certificatePinning,
        authNavigator,
        versionGate);

    // A null client is caught here by checkNotNullFromProvides before it is injected.
    return Preconditions.checkNotNullFromProvides(sdkClient);
  }
}
