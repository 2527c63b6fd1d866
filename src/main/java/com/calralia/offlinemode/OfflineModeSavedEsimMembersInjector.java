package com.calralia.offlinemode;

import androidx.annotation.NonNull;

import app.health.InternetConnectivityChecker;

/**
 * The field is set directly, so connectivityChecker must stay visible within this package.
 */
public abstract class OfflineModeSavedEsimMembersInjector implements dagger.MembersInjector {
   public static void injectDependency(@NonNull final OfflineModeSavedEsimActivity instance,
         @NonNull final InternetConnectivityChecker dependency) {
      instance.connectivityChecker = dependency;
   }
}
