/*
 * Declares the entry point Hilt_AccountActivity.inject calls on AccountActivity.
 */
package com.calralia.ui.profile;

public interface AccountActivityComponent {
    void injectAccountActivity(AccountActivity accountActivity);
}
