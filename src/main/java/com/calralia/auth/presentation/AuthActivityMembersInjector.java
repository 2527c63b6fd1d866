/*
 * Static setters that each assign one dependency to an AuthActivity field: storage, event
 * tracking, the Google sign-in client and home navigation. Each is a plain field write with no
 * null check. They can run in any order, since none reads a field another one sets.
 */
package com.calralia.auth.presentation;

import app.analytics8.EventTracker;
import storage.AuthStorage;
import navigation.HomeNavigator;

import dagger.MembersInjector;

public abstract class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
  public static void injectHelper(AuthActivity instance, AuthStorage helper) {
    instance.authStorage = helper;
  }

  public static void injectPrimaryDependency(AuthActivity instance,
      EventTracker primaryDependency) {
    instance.eventManager = primaryDependency;
  }

  public static void injectSignInClient(AuthActivity instance,
      com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient) {
    instance.googleSignInClient = signInClient;
  }

  public static void injectSecondaryDependency(AuthActivity instance,
      HomeNavigator secondaryDependency) {
    instance.homeNavigator = secondaryDependency;
  }
}
