/*
 * Injection entry point that Hilt_AdditionalInformationFragment casts its component to.
 */
package com.calralia.additionalinfo.presentation;

public interface AdditionalInformationFragmentInjector {
  void inject(AdditionalInformationFragment fragment);
}
