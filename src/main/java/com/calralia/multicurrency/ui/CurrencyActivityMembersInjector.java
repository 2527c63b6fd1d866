/*
 * Static setters that write the reset listener and the analytics tracker into CurrencyActivity's
 * fields. Each call only assigns, so those fields stay unset until these setters run.
 */
package com.calralia.multicurrency.ui;

import dagger.MembersInjector;

import analytics.Mobilytics;
import reset.ResetListener;

/**
 * Dagger setters that assign the injected fields of CurrencyActivity.
 */
public abstract class CurrencyActivityMembersInjector implements MembersInjector {
    public static void injectReset(CurrencyActivity instance, ResetListener reset) {
        instance.reset = reset;
    }

    public static void injectMobilytics(CurrencyActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
