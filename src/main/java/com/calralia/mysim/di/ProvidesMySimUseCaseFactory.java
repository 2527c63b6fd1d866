package com.calralia.mysim.di;

import app.sdk.delegate.SdkApi;
import app.calralia.gateway.PackageRepositoryContract;

import dagger.internal.Preconditions;

/**
 * Supplies the PackageRepositoryContract provided by MySimModule.
 */
public abstract class ProvidesMySimUseCaseFactory implements dagger.internal.Factory {
  /**
   * The module method is named for a use case but returns a PackageRepositoryContract; Preconditions.checkNotNullFromProvides is
   * applied to the result.
   */
  public static PackageRepositoryContract provide(SdkApi delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.providesMySimUseCase(delegate));
  }
}
