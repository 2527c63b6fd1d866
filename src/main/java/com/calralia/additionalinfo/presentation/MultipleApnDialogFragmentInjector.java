/*
 * Injection entry point that Hilt_MultipleApnDialogFragment casts its component to.
 */
package com.calralia.additionalinfo.presentation;

public interface MultipleApnDialogFragmentInjector {
  void inject(MultipleApnDialogFragment fragment);
}
