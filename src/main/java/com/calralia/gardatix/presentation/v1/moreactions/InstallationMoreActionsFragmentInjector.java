/*
 * Entry point the component is cast to so it can fill an InstallationMoreActionsFragment's fields.
 */
package com.calralia.gardatix.presentation.v1.moreactions;

public interface InstallationMoreActionsFragmentInjector {
  void inject(InstallationMoreActionsFragment installationMoreActionsFragment);
}
