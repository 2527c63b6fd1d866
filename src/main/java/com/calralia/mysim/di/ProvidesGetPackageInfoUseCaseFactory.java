package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.GetPackageInfoUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the GetPackageInfoUseCase provided by MySimModule.
 */
public abstract class ProvidesGetPackageInfoUseCaseFactory implements dagger.internal.Factory {
  /**
   * The module builds the use case from the delegate; Preconditions.checkNotNullFromProvides is applied to the result before it is
   * returned.
   */
  public static GetPackageInfoUseCase provide(CalraliaApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.providesGetPackageInfoUseCase(delegate));
  }
}
