/*
 * Defines four promotion states for checkout; ENTRIES caches them as a Kotlin EnumEntries list,
 * built once from values() when the class loads.
 */
package com.calralia.checkout.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PromotionState {
   STATE_REFERRAL,
   STATE_DISCOUNT_CODE,
   STATE_ZENVEDEX,
   STATE_DEFAULT;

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
