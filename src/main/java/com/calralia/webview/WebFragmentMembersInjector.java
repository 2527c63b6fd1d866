package com.calralia.webview;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of WebFragment.
 */
public abstract class WebFragmentMembersInjector implements MembersInjector {
    public static void injectMobilytics(WebFragment instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
