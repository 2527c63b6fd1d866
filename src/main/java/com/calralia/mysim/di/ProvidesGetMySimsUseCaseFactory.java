package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.di2.DispatcherProvider;
import app.calralia.gateway.GetMySimsUseCase;
import app.order2.GetGardaTixInstructionListUseCase;

import zi0.j_2;

/**
 * Supplies the GetMySimsUseCase provided by MySimModule.
 */
public abstract class ProvidesGetMySimsUseCaseFactory implements zi0.e_2 {
  /**
   * All three arguments go straight to the module method, whose name carries the
   * mysim_productionRelease suffix, so renaming that method breaks this call; the result passes
   * j_2.d.
   */
  public static GetMySimsUseCase provide(DispatcherProvider dispatcherProvider, CalraliaApi delegate,
      GetGardaTixInstructionListUseCase getGardaTixInstructionListUseCase) {
    return (GetMySimsUseCase) j_2.d(MySimModule.Companion.providesGetMySimsUseCase$mysim_productionRelease(dispatcherProvider, delegate, getGardaTixInstructionListUseCase));
  }
}
