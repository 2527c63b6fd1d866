/*
 * One static setter stores a Mobilytics value directly into a CalraliaFreeEsimDialog's mobilytics
 * field, overwriting any earlier value.
 */
package com.calralia.creditcard.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class CalraliaFreeEsimDialog_MembersInjector implements MembersInjector<CalraliaFreeEsimDialog> {

    public static void injectSecondaryDependency(CalraliaFreeEsimDialog instance, Mobilytics value) {
        instance.mobilytics = value;
    }
}
