/*
 * Writes the PreferenceStorage dependency directly into the dialog's preferenceStorage field, so
 * that field must stay visible from this package.
 */
package com.calralia.checkout.presentation;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class OrderSummaryBottomSheetDialogMembersInjector implements MembersInjector<OrderSummaryBottomSheetDialog> {
   public static void injectPreferenceStorage(OrderSummaryBottomSheetDialog instance, PreferenceStorage preferenceStorage) {
      instance.preferenceStorage = preferenceStorage;
   }
}
