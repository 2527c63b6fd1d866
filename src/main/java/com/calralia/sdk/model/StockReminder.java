/*
 * Immutable pair of two flags, email and push, with value-based equals and hashCode, so two
 * instances holding the same flags compare equal.
 */
package com.calralia.sdk.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StockReminder {
   private final boolean email;
   private final boolean push;

   public StockReminder(boolean email, boolean push) {
      this.email = email;
      this.push = push;
   }

   public final boolean getEmail() {
      return this.email;
   }

   public final boolean getPush() {
      return this.push;
   }

   @NotNull
   public String toString() {
      // The labels read isEmail and isPush, while the getters are getEmail and getPush.
      return "StockReminder(isEmail=" + this.email + ", isPush=" + this.push + ")";
   }

   public int hashCode() {
      int emailHash = Boolean.hashCode(this.email);
      // The result is 31 times the email hash plus the push hash; Boolean.hashCode gives 1231 for
      // true and 1237 for false, so (true, false) hashes to 1231*31+1237 = 39398.
      return emailHash * 31 + Boolean.hashCode(this.push);
   }

   public boolean equals(@Nullable Object other) {
      // An identical reference returns true at once; otherwise only another StockReminder with
      // both flags equal matches, and null fails the instanceof test.
      if (this != other) {
         if (other instanceof StockReminder) {
            StockReminder that = (StockReminder)other;
            if (this.email == that.email && this.push == that.push) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
