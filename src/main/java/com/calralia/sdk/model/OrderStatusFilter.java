/*
 * Order filters, each carrying the string that getValue returns. FAILED_PROCESSING combines two
 * statuses as the comma-joined "failed,processing", while ALL is "all".
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderStatusFilter {
   ALL("all"),
   REFUNDED("refunded"),
   PROCESSING("processing"),
   FAILED_PROCESSING("failed,processing");

   /**
    * values() is copied into this list once; getEntries returns it without rebuilding.
    */
   private static final EnumEntries<OrderStatusFilter> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String value;

   private OrderStatusFilter(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @NotNull
   public static EnumEntries<OrderStatusFilter> getEntries() {
      return ENTRIES;
   }
}
