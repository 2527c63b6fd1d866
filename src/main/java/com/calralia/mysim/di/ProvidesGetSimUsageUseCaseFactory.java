package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.di2.DispatcherProvider;
import app.calralia.gateway.GetSimUsageUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the GetSimUsageUseCase provided by MySimModule.
 */
public abstract class ProvidesGetSimUsageUseCaseFactory implements dagger.internal.Factory {
  /**
   * Both the dispatcher provider and the delegate go to the module unchanged, and the result
   * passes Preconditions.checkNotNullFromProvides.
   */
  public static GetSimUsageUseCase provide(DispatcherProvider dispatcherProvider,
      CalraliaApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.providesGetSimUsageUseCase(dispatcherProvider, delegate));
  }
}
