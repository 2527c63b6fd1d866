/*
 * Eight verification statuses with no attached string, ending in USED and
 * DESTINATION_ADDRESS_MISSING; getEntries returns them in declaration order from a list built
 * once.
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VerificationStatus {
   PENDING,
   APPROVED,
   REJECTED,
   EXPIRED,
   NOT_VERIFIED,
   UNKNOWN,
   USED,
   DESTINATION_ADDRESS_MISSING;

   private static final EnumEntries<VerificationStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<VerificationStatus> getEntries() {
      return ENTRIES;
   }
}
