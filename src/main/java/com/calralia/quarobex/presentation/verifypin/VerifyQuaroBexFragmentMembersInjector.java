/*
 * Static helper that assigns a Mobilytics instance to the fragment's mobilytics field; the
 * parameter named fragment holds that Mobilytics value.
 */
package com.calralia.quarobex.presentation.verifypin;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class VerifyQuaroBexFragmentMembersInjector implements MembersInjector<VerifyQuaroBexFragment> {
    public static void injectFragmentField(VerifyQuaroBexFragment instance, Mobilytics fragment) {
        instance.mobilytics = fragment;
    }
}
