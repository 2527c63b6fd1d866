/*
 * Six payment statuses, each mapped by getValue to its lowercase name, from "failed" to "unknown".
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentStatus {
   FAILED("failed"),
   REFUNDED("refunded"),
   PAID("paid"),
   COMPLETED("completed"),
   WAITING("waiting"),
   UNKNOWN("unknown");

   /**
    * The entries list is created once from values() and shared by every getEntries call.
    */
   private static final EnumEntries<PaymentStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String value;

   private PaymentStatus(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @NotNull
   public static EnumEntries<PaymentStatus> getEntries() {
      return ENTRIES;
   }
}
