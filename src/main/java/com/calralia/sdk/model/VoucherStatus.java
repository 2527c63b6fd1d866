/*
 * Three voucher states, ENABLED, DISABLED and EXPIRED, with no attached string; getEntries returns
 * a list built once from values().
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VoucherStatus {
   ENABLED,
   DISABLED,
   EXPIRED;

   private static final EnumEntries<VoucherStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<VoucherStatus> getEntries() {
      return ENTRIES;
   }
}
