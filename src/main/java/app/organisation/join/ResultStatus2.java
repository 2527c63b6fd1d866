/*
 * Two result outcomes, each with a fixed string value. toString returns that string instead of the
 * constant name, so FAILURE prints as "fail". getEntries returns all constants, built once.
 */
package app.organisation.join;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResultStatus2 {
   SUCCESS("success"),
   FAILURE("fail");

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String value;

   private ResultStatus2(String value) {
      this.value = value;
   }

   @NotNull
   public static EnumEntries<ResultStatus2> getEntries() {
      return ENTRIES;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @Override
   @NotNull
   public String toString() {
      return this.value;
   }
}
