package com.calralia.moreinfo;

import dagger.MembersInjector;

import app.analytics8.EventTracker;

/**
 * Dagger setters that assign the injected fields of SeeMoreFragment.
 */
public abstract class SeeMoreFragmentMembersInjector implements MembersInjector {
    public static void injectEventManager(SeeMoreFragment instance, EventTracker eventManager) {
        instance.eventManager = eventManager;
    }
}
