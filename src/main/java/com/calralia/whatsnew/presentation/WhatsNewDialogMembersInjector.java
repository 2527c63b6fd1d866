/*
 * Provides a static helper that stores an analytics instance in the dialog's package-visible
 * mobilytics field, with no checks.
 */
package com.calralia.whatsnew.presentation;

import dagger.MembersInjector;
import analytics.Mobilytics;

public abstract class WhatsNewDialogMembersInjector implements MembersInjector {
    public static void injectPresenter(WhatsNewDialog whatsNewDialog, Mobilytics mobilytics) {
        whatsNewDialog.mobilytics = mobilytics;
    }
}
