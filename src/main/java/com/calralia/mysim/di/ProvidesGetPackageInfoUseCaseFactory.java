package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetPackageInfoUseCase;

import zi0.j_2;

/**
 * Supplies the GetPackageInfoUseCase provided by MySimModule.
 */
public abstract class ProvidesGetPackageInfoUseCaseFactory implements zi0.e_2 {
  /**
   * The module builds the use case from the delegate; j_2.d is applied to the result before it is
   * cast and returned.
   */
  public static GetPackageInfoUseCase provide(CalraliaApi delegate) {
    return (GetPackageInfoUseCase) j_2.d(MySimModule.Companion.providesGetPackageInfoUseCase(delegate));
  }
}
