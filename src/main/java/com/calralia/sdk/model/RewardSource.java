/*
 * Three reward sources, REFERRAL, ZENVEDEX and SIM, with no attached string; getEntries returns a
 * list built once from values().
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RewardSource {
   REFERRAL,
   ZENVEDEX,
   SIM;

   private static final EnumEntries<RewardSource> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<RewardSource> getEntries() {
      return ENTRIES;
   }
}
