/*
 * Builds the GoogleSignInClient for the given Application through AppModule.Companion. The result
 * passes through Dagger's checkNotNullFromProvides, so a null client fails with an exception.
 */
package com.calralia.di;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class GoogleSignInModule implements Factory {
   public static GoogleSignInClient provideGoogleSignInClient(Application application) {
      return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideGoogleSigninClient(application));
   }
}
