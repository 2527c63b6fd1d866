/*
 * Contract through which Hilt_KycDetailFragment.inject hands the fragment over for member
 * injection.
 */
package com.calralia.kyc.presentation.verification.kycdetail;

public interface KycDetailFragmentInjector {
   void injectKycDetailFragment(KycDetailFragment fragment);
}
