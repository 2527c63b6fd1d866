/*
 * Contract through which the component injects a OneTimeKycListFragment's members.
 */
package com.calralia.kyc.presentation.verification.onetimelist;

public interface OneTimeKycListFragmentInjector {
  void injectFragment(OneTimeKycListFragment fragment);
}
