/*
 * Enumerates six document types, with UNSUPPORTED and UNKNOWN as the last two; they carry no
 * string, and getEntries returns a list built once from values().
 */
package com.calralia.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DocumentType2 {
   DRIVING_LICENSE,
   ID_CARD,
   VISA,
   PASSPORT,
   UNSUPPORTED,
   UNKNOWN;

   private static final EnumEntries<DocumentType2> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<DocumentType2> getEntries() {
      return ENTRIES;
   }
}
