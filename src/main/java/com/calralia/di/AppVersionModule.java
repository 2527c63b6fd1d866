/*
 * Returns the app version string from AppModule.Companion, and Dagger's provides null check throws
 * if it is null.
 */
package com.calralia.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppVersionModule implements Factory {
   public static String provideAppVersion() {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideappVersion());
   }
}
