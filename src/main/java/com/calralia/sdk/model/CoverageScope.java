/*
 * Two coverage scopes, REGION and COUNTRY, with no attached string; getEntries returns them in
 * that order from a list built once.
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CoverageScope {
   REGION,
   COUNTRY;

   private static final EnumEntries<CoverageScope> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<CoverageScope> getEntries() {
      return ENTRIES;
   }
}
