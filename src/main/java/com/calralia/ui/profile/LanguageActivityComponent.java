/*
 * Declares the entry point Hilt_LanguageActivity.inject calls on LanguageActivity.
 */
package com.calralia.ui.profile;

public interface LanguageActivityComponent {
    void injectLanguageActivity(LanguageActivity languageActivity);
}
