/*
 * Contract through which the injection component fills an ApplyCodeFragment; the Hilt base class
 * casts its component to this type.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

public interface ApplyCodeFragmentInjector {
  void injectFragment(ApplyCodeFragment applyCodeFragment);
}
