/*
 * Hilt_EditCardFragment casts its component to this type to inject fields.
 */
package com.calralia.creditcard.presentation;

public interface EditCardFragmentInjector {
    void injectEditCardFragment(EditCardFragment editCardFragment);
}
