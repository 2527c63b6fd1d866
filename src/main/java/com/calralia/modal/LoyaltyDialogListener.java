/*
 * Callback contract through which a loyalty dialog is handed to a handler.
 */
package com.calralia.modal;

public interface LoyaltyDialogListener {
    void handleLoyaltyDialog(LoyaltyDialog dialog);
}
