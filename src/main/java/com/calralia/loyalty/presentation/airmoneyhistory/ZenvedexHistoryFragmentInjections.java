/*
 * Static setter used when a ZenvedexHistoryFragment is injected; it assigns the field directly, so
 * languageCodeHelper must be accessible from this class.
 */
package com.calralia.loyalty.presentation.airmoneyhistory;

import dagger.MembersInjector;

import app.util.LanguageCodeHelper;

public abstract class ZenvedexHistoryFragmentInjections implements MembersInjector {
    /**
     * Stores the LanguageCodeHelper in languageCodeHelper during injection.
     */
    public static void setPreferences(ZenvedexHistoryFragment dialog, LanguageCodeHelper prefis) {
        dialog.languageCodeHelper = prefis;
    }
}
