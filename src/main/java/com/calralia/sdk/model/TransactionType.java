/*
 * Two transaction types, TOPUP and SIM, whose getValue returns "topup" and "sim".
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransactionType {
   TOPUP("topup"),
   SIM("sim");

   /**
    * values() is wrapped once into this list, which getEntries returns as is.
    */
   private static final EnumEntries<TransactionType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String value;

   private TransactionType(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @NotNull
   public static EnumEntries<TransactionType> getEntries() {
      return ENTRIES;
   }
}
