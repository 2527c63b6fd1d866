/*
 * Defines two checkout display states; ENTRIES caches the constants as a Kotlin EnumEntries list,
 * built once in the static initializer from values().
 */
package com.calralia.checkout.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CheckoutState2 {
   STATE_DEFAULT,
   STATE_AIRPAY;

   @NotNull
   private static final EnumEntries ENTRIES;

   @NotNull
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   static {
      ENTRIES = EnumEntriesKt.enumEntries(values());
   }
}
