/*
 * Static setters that write the auth navigator and the Mobilytics instance into a
 * ResetPasswordActivity. Each is a single field assignment with no checks.
 */
package com.calralia.auth.presentation;

import com.calralia.common.io.utils.AuthNavigator;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class ResetPasswordActivityMembersInjector implements MembersInjector<ResetPasswordActivity> {
  public static void injectNavigator(ResetPasswordActivity instance, AuthNavigator navigator) {
    instance.authNavigator = navigator;
  }

  public static void injectTertiaryDependency(ResetPasswordActivity instance,
      Mobilytics tertiaryDependency) {
    instance.mobilytics = tertiaryDependency;
  }
}
