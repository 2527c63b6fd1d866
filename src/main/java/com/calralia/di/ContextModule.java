package com.calralia.di;

import android.app.Application;
import android.content.Context;

import zi0.j_2;

/**
 * Hands the application context from the app module over unchanged.
 */
public abstract class ContextModule implements zi0.e_2 {

   public static Context provideContext(Application application) {
      return (Context) j_2.d(AppModule.Companion.provideContext(application));
   }
}
