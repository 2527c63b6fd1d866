package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetTopUpPackagesUseCase;

import zi0.j_2;

/**
 * Supplies the GetTopUpPackagesUseCase bound in MySimModule.
 */
public abstract class BindsGetTopUpPackagesUseCaseFactory implements zi0.e_2 {
  /**
   * The module builds the use case from the delegate; j_2.d is applied to the result before the
   * cast to its type.
   */
  public static GetTopUpPackagesUseCase provide(CalraliaApi delegate) {
    return (GetTopUpPackagesUseCase) j_2.d(MySimModule.Companion.bindsGetTopUpPackagesUseCase(delegate));
  }
}
