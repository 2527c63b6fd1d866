/*
 * Four package categories with mixed-case constant names and no attached string, so the names
 * alone identify them; getEntries lists them in declaration order.
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PackageCategory {
   Popular,
   Global,
   Regional,
   Local;

   private static final EnumEntries<PackageCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<PackageCategory> getEntries() {
      return ENTRIES;
   }
}
