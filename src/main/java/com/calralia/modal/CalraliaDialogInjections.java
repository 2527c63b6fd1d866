/*
 * Static setter for CalraliaDialog injection: setViewModelFactory puts the EventTracker argument
 * into the eventManager field.
 */
package com.calralia.modal;

import dagger.MembersInjector;

import app.analytics8.EventTracker;

public abstract class CalraliaDialogInjections implements MembersInjector {
    public static void setViewModelFactory(CalraliaDialog calraliaDialog, EventTracker viewModelFactory) {
        calraliaDialog.eventManager = viewModelFactory;
    }
}
