package com.calralia.mysim.di;

import app.sdk.delegate.SdkApi;
import app.calralia.gateway.ActivatePackageUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the ActivatePackageUseCase bound in MySimModule.
 */
public abstract class BindsActivatePackageUseCaseFactory implements dagger.internal.Factory {
  /**
   * The value from the module is passed through Preconditions.checkNotNullFromProvides.
   */
  public static ActivatePackageUseCase provide(SdkApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.bindsActivatePackageUseCase(delegate));
  }
}
