/*
 * Injection entry point that Hilt_CoverageListingScreen casts its component to.
 */
package com.calralia.additionalinfo.presentation;

public interface CoverageListingScreenInjector {
  void inject(CoverageListingScreen fragment);
}
