package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.di2.DispatcherProvider;
import app.calralia.gateway.GetSimUsageUseCase;

import zi0.j_2;

/**
 * Supplies the GetSimUsageUseCase provided by MySimModule.
 */
public abstract class ProvidesGetSimUsageUseCaseFactory implements zi0.e_2 {
  /**
   * Both the dispatcher provider and the delegate go to the module unchanged, and the result
   * passes j_2.d before the cast.
   */
  public static GetSimUsageUseCase provide(DispatcherProvider dispatcherProvider,
      CalraliaApi delegate) {
    return (GetSimUsageUseCase) j_2.d(MySimModule.Companion.providesGetSimUsageUseCase(dispatcherProvider, delegate));
  }
}
