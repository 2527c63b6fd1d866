/*
 * Injection entry point that Hilt_NetworkListingScreen casts its component to.
 */
package com.calralia.additionalinfo.presentation;

public interface NetworkListingScreenInjector {
  void inject(NetworkListingScreen fragment);
}
