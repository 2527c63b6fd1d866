/*
 * Network generations whose getType gives a label rather than the constant name: THREEG maps to
 * "3G", FIVEG to "5G", and LTE keeps "LTE".
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkGeneration {
   THREEG("3G"),
   FOURG("4G"),
   FIVEG("5G"),
   LTE("LTE");

   /**
    * Computed once at class load and returned by getEntries in declaration order.
    */
   private static final EnumEntries<NetworkGeneration> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String type;

   private NetworkGeneration(String type) {
      this.type = type;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<NetworkGeneration> getEntries() {
      return ENTRIES;
   }
}
