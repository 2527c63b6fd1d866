package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetBriveDexUseCase;

import zi0.j_2;

/**
 * Supplies the GetBriveDexUseCase bound in MySimModule.
 */
public abstract class BindsGetBriveDexUseCaseFactory implements zi0.e_2 {
  /**
   * The module builds the use case from the delegate, and the result passes j_2.d before the cast.
   */
  public static GetBriveDexUseCase provide(CalraliaApi delegate) {
    return (GetBriveDexUseCase) j_2.d(MySimModule.Companion.bindsGetBriveDexUseCase(delegate));
  }
}
