package com.calralia.mysim.di;

import app.calralia.gateway.FindSimUseCase;
import app.calralia.gateway.GetMySimsUseCase;

import dagger.internal.Preconditions;

/**
 * Supplies the FindSimUseCase bound in MySimModule.
 */
public abstract class BindsGetMySimByIdUseCaseFactory implements dagger.internal.Factory {
  /**
   * A GetMySimsUseCase is passed to the module to obtain the FindSimUseCase, and the result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static FindSimUseCase provide(GetMySimsUseCase delegate) {
    return Preconditions.checkNotNullFromProvides(MySimModule.Companion.bindsGetMySimByIdUseCase(delegate));
  }
}
