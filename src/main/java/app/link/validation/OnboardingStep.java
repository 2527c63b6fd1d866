/*
 * Three onboarding steps in declaration order; getEntries returns all constants as a Kotlin
 * EnumEntries list, built once from values().
 */
package app.link.validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingStep {
   InputtingPrimaryField,
   VerifyingEmail,
   InputtingRemainingFields;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<OnboardingStep> getEntries() {
      return ENTRIES;
   }
}
