/*
 * Obtains SharedPreferences for the given Application from AppModule.Companion. They are handed on
 * only after Dagger's checkNotNullFromProvides confirms they are not null.
 */
package com.calralia.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SharedPreferencesModule implements Factory {
   public static SharedPreferences provideSharedPreferences(Application application) {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSharedPreferences(application));
   }
}
