/*
 * Declares the single method the fragment's component uses to inject a SupportActionSheetFragment.
 */
package com.calralia.support;

public interface SupportActionSheetFragmentInjector {
  void injectSupportActionSheetFragment(SupportActionSheetFragment supportActionSheetFragment);
}
