package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.ActivatePackageUseCase;

import zi0.j_2;

/**
 * Supplies the ActivatePackageUseCase bound in MySimModule.
 */
public abstract class BindsActivatePackageUseCaseFactory implements zi0.e_2 {
  /**
   * The value from the module is passed through j_2.d before the cast to ActivatePackageUseCase.
   */
  public static ActivatePackageUseCase provide(CalraliaApi delegate) {
    return (ActivatePackageUseCase) j_2.d(MySimModule.Companion.bindsActivatePackageUseCase(delegate));
  }
}
