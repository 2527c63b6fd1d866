/*
 * One static setter stores a PreferenceStorage into an ExpirationDatePickerDialog's repository
 * field, replacing any earlier value.
 */
package com.calralia.creditcard.presentation;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class ExpirationDatePickerDialog_MembersInjector implements MembersInjector<ExpirationDatePickerDialog> {

    public static void injectSecondaryDependency(ExpirationDatePickerDialog instance, PreferenceStorage value) {
        instance.repository = value;
    }
}
