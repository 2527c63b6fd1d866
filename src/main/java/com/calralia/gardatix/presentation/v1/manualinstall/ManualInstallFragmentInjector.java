/*
 * Entry point the component is cast to so it can fill a ManualInstallFragment's fields.
 */
package com.calralia.gardatix.presentation.v1.manualinstall;

public interface ManualInstallFragmentInjector {
  void inject(ManualInstallFragment manualInstallFragment);
}
