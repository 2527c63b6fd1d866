package com.calralia.mysim.di;

import app.sdk.delegate.CalraliaApi;
import app.calralia.gateway.PackageRepositoryContract;

import zi0.j_2;

/**
 * Supplies the PackageRepositoryContract provided by MySimModule.
 */
public abstract class ProvidesMySimUseCaseFactory implements zi0.e_2 {
  /**
   * The module method is named for a use case but returns a PackageRepositoryContract; j_2.d is
   * applied before the cast.
   */
  public static PackageRepositoryContract provide(CalraliaApi delegate) {
    return (PackageRepositoryContract) j_2.d(MySimModule.Companion.providesMySimUseCase(delegate));
  }
}
