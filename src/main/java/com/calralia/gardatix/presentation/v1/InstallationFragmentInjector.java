/*
 * Declares a single inject method that receives an InstallationFragment.
 */
package com.calralia.gardatix.presentation.v1;

public interface InstallationFragmentInjector {
    void inject(InstallationFragment installationFragment);
}
