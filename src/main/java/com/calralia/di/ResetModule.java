/*
 * Provides the ResetListener from AppModule.Companion.providesReset, and Dagger throws if that
 * call returns null.
 */
package com.calralia.di;

import reset.ResetListener;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ResetModule implements Factory {

   public static ResetListener provideReset() {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesReset());
   }
}
