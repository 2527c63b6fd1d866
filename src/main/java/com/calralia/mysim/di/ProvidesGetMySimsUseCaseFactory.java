package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.di2.DispatcherProvider;
import app.calralia.gateway.GetMySimsUseCase;
import app.order2.GetGardaTixInstructionListUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the GetMySimsUseCase provided by MySimModule.
 */
public abstract class ProvidesGetMySimsUseCaseFactory implements dagger.internal.Factory {
  /**
   * All three arguments go straight to the module method; the result passes
   * Preconditions.checkNotNullFromProvides.
   */
  public static GetMySimsUseCase provide(DispatcherProvider dispatcherProvider, CalraliaApi delegate,
      GetGardaTixInstructionListUseCase getGardaTixInstructionListUseCase) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.providesGetMySimsUseCase(dispatcherProvider, delegate, getGardaTixInstructionListUseCase));
  }
}
