/*
 * Factory method that obtains a RootDetector from StartupModule.Companion, handing over the
 * context, the dispatcher provider and the onRootedDeviceDetectedListener function unchanged.
 */
package com.calralia.startup.di;

import android.content.Context;

import app.di2.DispatcherProvider;

import kotlin.jvm.functions.Function1;

import app.settings.RootDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RootedDeviceUseCaseProvider implements Factory {
  public static RootDetector provideIsDeviceRootedUseCase(Context context,
      DispatcherProvider dispatcherProvider,
      Function1 onRootedDeviceDetectedListener) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(StartupModule.Companion.providesIsDeviceRootedUseCase(context, dispatcherProvider, onRootedDeviceDetectedListener));
  }
}
