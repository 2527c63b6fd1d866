package com.calralia.di;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import zi0.j_2;

/**
 * Builds the Google sign-in client through the app module for the given application.
 */
public abstract class GoogleSignInModule implements zi0.e_2 {
   public static GoogleSignInClient provideGoogleSignInClient(Application application) {
      return (GoogleSignInClient) j_2.d(AppModule.Companion.provideGoogleSigninClient(application));
   }
}
