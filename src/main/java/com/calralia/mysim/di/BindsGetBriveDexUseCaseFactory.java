package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetBriveDexUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the GetBriveDexUseCase bound in MySimModule.
 */
public abstract class BindsGetBriveDexUseCaseFactory implements dagger.internal.Factory {
  /**
   * The module builds the use case from the delegate, and the result passes Preconditions.checkNotNullFromProvides.
   */
  public static GetBriveDexUseCase provide(CalraliaApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.bindsGetBriveDexUseCase(delegate));
  }
}
