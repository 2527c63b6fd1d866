/*
 * Declares the single entry point a component uses to fill a FreemiumInfoFragment's injected
 * members.
 */
package com.calralia.freemium;

public interface FreemiumInfoFragmentInjector {
  void injectFreemiumInfoFragment(FreemiumInfoFragment freemiumInfoFragment);
}
