/*
 * Hilt_ExpirationDatePickerDialog casts its component to this type to inject fields.
 */
package com.calralia.creditcard.presentation;

public interface ExpirationDatePickerDialogInjector {
    void injectExpirationDatePickerDialog(ExpirationDatePickerDialog expirationDatePickerDialog);
}
