package com.calralia.mysim.di;

import app.calralia.gateway.FindSimUseCase;
import app.calralia.gateway.GetMySimsUseCase;

import zi0.j_2;

/**
 * Supplies the FindSimUseCase bound in MySimModule.
 */
public abstract class BindsGetMySimByIdUseCaseFactory implements zi0.e_2 {
  /**
   * A GetMySimsUseCase is passed to the module to obtain the FindSimUseCase, and the result goes
   * through j_2.d.
   */
  public static FindSimUseCase provide(GetMySimsUseCase delegate) {
    return (FindSimUseCase) j_2.d(MySimModule.Companion.bindsGetMySimByIdUseCase(delegate));
  }
}
