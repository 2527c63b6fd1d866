/*
 * Static setter used during injection; despite its name, it stores a PreferenceStorage in
 * CalraliaApnSelectedDialog.viewModelFactory, with no checks.
 */
package com.calralia.modal;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class CalraliaApnSelectedDialogInjections implements MembersInjector {
    public static void setViewModelFactory(CalraliaApnSelectedDialog calraliaApnSelectedDialog, PreferenceStorage viewModelFactory) {
        calraliaApnSelectedDialog.viewModelFactory = viewModelFactory;
    }
}
