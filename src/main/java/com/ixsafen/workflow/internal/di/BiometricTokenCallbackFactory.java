/*
 * Supplies the biometric token ResultReceiver. get() reads an IxsafenConfig from the stored
 * provider and lets WorkflowModule.Companion build the receiver from it. The module's result is
 * returned as is, with no cb0.d_2 call, and each get() builds it again.
 */
package com.ixsafen.workflow.internal.di;

import android.os.ResultReceiver;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.javax.inject.Provider;

public final class BiometricTokenCallbackFactory implements cb0.b_2 {
  private final Provider configProvider;

  public BiometricTokenCallbackFactory(final Provider configProvider) {
    this.configProvider = configProvider;
  }

  public static BiometricTokenCallbackFactory create(final Provider configProvider) {
    return new BiometricTokenCallbackFactory(configProvider);
  }

  public static ResultReceiver provideBiometricTokenCallback(final IxsafenConfig ixsafenConfig) {
    return WorkflowModule.Companion.provideBiometricTokenCallback(ixsafenConfig);
  }

  @Override
  public ResultReceiver get() {
    return provideBiometricTokenCallback((IxsafenConfig) this.configProvider.get());
  }
}
