package com.calralia.di;

import android.app.Application;
import android.content.SharedPreferences;

import zi0.j_2;

/**
 * Hands the shared preferences for the given application over from the app module.
 */
public abstract class SharedPreferencesModule implements zi0.e_2 {
   public static SharedPreferences provideSharedPreferences(Application application) {
      return (SharedPreferences) j_2.d(AppModule.Companion.provideSharedPreferences(application));
   }
}
