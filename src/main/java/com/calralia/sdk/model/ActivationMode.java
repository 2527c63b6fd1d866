/*
 * Enumerates three activation modes, each carrying a lowercase string that getType returns; AUTO's
 * string is "automatic", not its constant name.
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ActivationMode {
   SINGLE("single"),
   AUTO("automatic"),
   MULTIPLE("multiple");

   /**
    * values() is read once here, and getEntries returns this same list in declaration order.
    */
   private static final EnumEntries<ActivationMode> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String type;

   private ActivationMode(String type) {
      this.type = type;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<ActivationMode> getEntries() {
      return ENTRIES;
   }
}
