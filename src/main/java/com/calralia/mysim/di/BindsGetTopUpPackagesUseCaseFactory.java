package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetTopUpPackagesUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the GetTopUpPackagesUseCase bound in MySimModule.
 */
public abstract class BindsGetTopUpPackagesUseCaseFactory implements dagger.internal.Factory {
  /**
   * The module builds the use case from the delegate; Preconditions.checkNotNullFromProvides is applied to the result.
   */
  public static GetTopUpPackagesUseCase provide(CalraliaApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.bindsGetTopUpPackagesUseCase(delegate));
  }
}
