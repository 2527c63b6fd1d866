package com.calralia.di;

import zi0.j_2;

/**
 * Hands the app version string from the app module over unchanged.
 */
public abstract class AppVersionModule implements zi0.e_2 {
   public static String provideAppVersion() {
      return (String) j_2.d(AppModule.Companion.provideappVersion());
   }
}
