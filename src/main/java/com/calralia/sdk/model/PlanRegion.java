/*
 * Two plan regions, LOCAL and GLOBAL, whose getType returns "local" and "global".
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlanRegion {
   LOCAL("local"),
   GLOBAL("global");

   /**
    * getEntries returns this list, built once from values(), in declaration order.
    */
   private static final EnumEntries<PlanRegion> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String type;

   private PlanRegion(String type) {
      this.type = type;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<PlanRegion> getEntries() {
      return ENTRIES;
   }
}
