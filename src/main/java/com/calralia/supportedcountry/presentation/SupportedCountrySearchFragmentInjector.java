/*
 * Lets the Hilt component inject a SupportedCountrySearchFragment's members; called from its base
 * class.
 */
package com.calralia.supportedcountry.presentation;

public interface SupportedCountrySearchFragmentInjector {
  void injectSupportedCountrySearchFragment(SupportedCountrySearchFragment supportedCountrySearchFragment);
}
