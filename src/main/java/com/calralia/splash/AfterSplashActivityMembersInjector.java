/*
 * Static setters that each store one supplied dependency in a field of an AfterSplashActivity by
 * plain assignment, without null checks; the seven setters are independent of one another, so
 * their order does not change the result.
 */
package com.calralia.splash;

import com.calralia.common.io.utils.AuthNavigator;

import app.deeplink.DeepLinkRouter;
import app.deeplink.UrlOpener;

import featureflags.FeatureFlagChecker;

import navigation.HomeNavigator;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import analytics4.AnalyticsReporter;

public abstract class AfterSplashActivityMembersInjector implements MembersInjector {
  public static void injectAnalyticsHelper(AfterSplashActivity instance, AnalyticsReporter analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAuthNavigator(AfterSplashActivity instance, AuthNavigator authNavigator) {
    instance.authNavigator = authNavigator;
  }

  public static void injectDeepLinkRouter(AfterSplashActivity instance, DeepLinkRouter deepLinkRouter) {
    // The DeepLinkRouter goes into the field named deeplinkHandler.
    instance.deeplinkHandler = deepLinkRouter;
  }

  public static void injectFeatureFlagChecker(AfterSplashActivity instance, FeatureFlagChecker featureFlagChecker) {
    // The FeatureFlagChecker goes into the field named featureFlagUseCase.
    instance.featureFlagUseCase = featureFlagChecker;
  }

  public static void injectHomeNavigator(AfterSplashActivity instance, HomeNavigator homeNavigator) {
    instance.homeNavigator = homeNavigator;
  }

  public static void injectPreferenceStorage(AfterSplashActivity instance, PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }

  public static void injectUrlOpener(AfterSplashActivity instance, UrlOpener urlOpener) {
    // The UrlOpener goes into universalLinkHandler, whose name differs from its type.
    instance.universalLinkHandler = urlOpener;
  }
}
