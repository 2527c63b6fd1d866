/*
 * Hilt_AddNewCardFragment casts its component to this type to request field injection.
 */
package com.calralia.creditcard.presentation;

public interface AddNewCardFragmentInjector {
    void injectAddNewCardFragment(AddNewCardFragment addNewCardFragment);
}
