/*
 * Declares the call Hilt_KycTipsFragment uses to inject KycTipsFragment members.
 */
package com.calralia.kyc.presentation.tips;

public interface KycTipsFragmentInjector {
    void injectKycTipsFragment(KycTipsFragment kycTipsFragment);
}
