/*
 * Entry point the dialog's component implements to inject a ZenvedexRewardDialog.
 */
package com.calralia.creditcard.presentation.airmoneyreward;

// Injector for ZenvedexRewardDialog
public interface ZenvedexRewardDialogInjector {
    void inject(ZenvedexRewardDialog fragment);
}
