/*
 * Lists four data service types, each mapped to a hyphenated lowercase string that getType
 * returns, such as "data-voice-text" for DATA_VOICE_TEXT.
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DataServiceType {
   DATA("data"),
   DATA_VOICE("data-voice"),
   DATA_VOICE_TEXT("data-voice-text"),
   DATA_INCOMING_CALL("data-incoming-call");

   /**
    * Built once from values(), so getEntries hands out the same list on every call.
    */
   private static final EnumEntries<DataServiceType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   private final String type;

   private DataServiceType(String type) {
      this.type = type;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<DataServiceType> getEntries() {
      return ENTRIES;
   }
}
