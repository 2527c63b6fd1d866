/*
 * Static helper that stores a Mobilytics instance in the fragment's mobilytics field; the
 * parameter named fragment holds that Mobilytics value.
 */
package com.calralia.quarobex.presentation.quarobex;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class QuaroBexFragmentMembersInjector implements MembersInjector<QuaroBexFragment> {
    public static void injectFragmentField(QuaroBexFragment instance, Mobilytics fragment) {
        instance.mobilytics = fragment;
    }
}
