/*
 * Hilt_LoyaltyFragment.inject casts its component to this type and calls it once per fragment.
 */
package com.calralia.loyalty.presentation;

public interface LoyaltyFragmentInjector {
  void injectLoyaltyFragment(LoyaltyFragment loyaltyFragment);
}
