/*
 * Exposes a fully qualified class name string through a mutable static field.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

public abstract class KycDetailFragmentNames {
   public static String className = "com.calralia.kyc.presentation.verification.kycdetail.ViewState";
}
