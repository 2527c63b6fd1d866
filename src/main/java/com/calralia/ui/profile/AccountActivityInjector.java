/*
 * Static helpers that each store one dependency into an AccountActivity field. injectEventManager
 * writes its EventTracker into the field named eventManager.
 */
package com.calralia.ui.profile;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import analytics.Mobilytics;

public abstract class AccountActivityInjector implements MembersInjector {

    public static void injectEventManager(AccountActivity accountActivity, EventTracker eventTracker) {
        accountActivity.eventManager = eventTracker;
    }

    public static void injectMobilytics(AccountActivity accountActivity, Mobilytics mobilytics) {
        accountActivity.mobilytics = mobilytics;
    }
}
