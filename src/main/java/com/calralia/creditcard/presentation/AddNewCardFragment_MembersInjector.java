/*
 * Static setters that write a NavControllerAware and a Mobilytics straight into the matching
 * AddNewCardFragment fields. They do no checks, overwrite any earlier value and can run in either
 * order.
 */
package com.calralia.creditcard.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class AddNewCardFragment_MembersInjector implements MembersInjector<AddNewCardFragment> {

    public static void injectPrimaryDependency(AddNewCardFragment instance, NavControllerAware value) {
        instance.navControllerAware = value;
    }

    public static void injectSecondaryDependency(AddNewCardFragment instance, Mobilytics value) {
        instance.mobilytics = value;
    }
}
