package app.di2;

import com.calralia.common.io.utils.AuthNavigator;
import com.calralia.sdk.model.EncryptionKey;

import app.sdk.delegate.SdkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

import pinning.CertificatePinning;

import versiongate.VersionGate;

/**
 * Binding that builds the SdkClient through AppModule from the listed dependencies.
 */
public abstract class NavigationModule implements Factory {

  public static SdkClient provideNavigator(
      Function1 function1,
      AppCheckTokenProvider appCheckTokenProvider,
      String str,
      EncryptionKey encryptionKey,
      CertificatePinning certificatePinning,
      AuthNavigator authNavigator,
      VersionGate versionGate) {
    // The arguments are passed through in the same order they are received, so the parameter order
    // here must match provideSdk.
    SdkClient sdkClient = AppModule.instance.provideSdk(function1,
        appCheckTokenProvider,
        str,
        encryptionKey,
        certificatePinning,
        authNavigator,
        versionGate);

    // A null client is caught here by checkNotNullFromProvides before it is injected.
    return (SdkClient) Preconditions.checkNotNullFromProvides(sdkClient);
  }
}
