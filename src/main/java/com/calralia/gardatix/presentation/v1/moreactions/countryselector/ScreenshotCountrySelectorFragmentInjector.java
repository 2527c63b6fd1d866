/*
 * Entry point the component is cast to so it can fill a ScreenshotCountrySelectorFragment's
 * fields.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

public interface ScreenshotCountrySelectorFragmentInjector {
  void inject(ScreenshotCountrySelectorFragment screenshotCountrySelectorFragment);
}
