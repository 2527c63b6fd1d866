/*
 * Maps the Application to a Context through AppModule.Companion. Dagger's checkNotNullFromProvides
 * throws if that call returns null.
 */
package com.calralia.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextModule implements Factory {

   public static Context provideContext(Application application) {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideContext(application));
   }
}
