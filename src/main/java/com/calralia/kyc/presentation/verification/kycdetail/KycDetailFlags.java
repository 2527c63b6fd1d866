/*
 * Holds one switch: isEnabled returns true unconditionally and keeps no state.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

public abstract class KycDetailFlags {
   public static boolean isEnabled() {
      return true;
   }
}
