/*
 * Reports the KYC process as enabled, because isEnabled always returns true.
 */
package com.calralia.kyc.presentation.process;

public abstract class KycProcessFlags {

    public static boolean isEnabled() {
        return true;
    }
}
