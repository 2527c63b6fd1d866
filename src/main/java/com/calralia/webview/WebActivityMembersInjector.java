package com.calralia.webview;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of WebActivity.
 */
public abstract class WebActivityMembersInjector implements MembersInjector {
    public static void injectMobilytics(WebActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
