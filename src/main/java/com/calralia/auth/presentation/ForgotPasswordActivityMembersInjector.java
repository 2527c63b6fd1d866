/*
 * Static setters that write the home navigator and the Mobilytics instance into a
 * ForgotPasswordActivity. injectHelper fills the homeNavigator field.
 */
package com.calralia.auth.presentation;

import navigation.HomeNavigator;
import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class ForgotPasswordActivityMembersInjector implements MembersInjector<ForgotPasswordActivity> {
  public static void injectHelper(ForgotPasswordActivity instance, HomeNavigator helper) {
    instance.homeNavigator = helper;
  }

  public static void injectTertiaryDependency(ForgotPasswordActivity instance,
      Mobilytics tertiaryDependency) {
    instance.mobilytics = tertiaryDependency;
  }
}
