package com.calralia.loyalty.presentation.airmoneyhistory;

import dagger.MembersInjector;

import app.util.Identifiable;

public abstract class ZenvedexHistoryFragmentInjections implements MembersInjector {
    /**
     * Stores the Identifiable in identifiable during injection.
     */
    public static void setPreferences(ZenvedexHistoryFragment dialog, Identifiable prefis) {
        dialog.identifiable = prefis;
    }
}
