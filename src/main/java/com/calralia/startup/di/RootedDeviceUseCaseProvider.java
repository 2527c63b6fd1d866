package com.calralia.startup.di;

import android.content.Context;

import app.di2.DispatcherProvider;

import kotlin.jvm.functions.Function1;

import usecases.IsDeviceRootedUseCase;

import zi0.e_2;
import zi0.j_2;

/**
 * The listener passed in is the callback the rooted-device use case receives.
 */
public abstract class RootedDeviceUseCaseProvider implements e_2 {
  public static IsDeviceRootedUseCase provideIsDeviceRootedUseCase(Context context,
      DispatcherProvider dispatcherProvider,
      Function1 onRootedDeviceDetectedListener) {
    // The result is passed through a check before it is returned.
    return j_2.d(StartupModule.Companion.providesIsDeviceRootedUseCase(context, dispatcherProvider, onRootedDeviceDetectedListener));
  }
}
