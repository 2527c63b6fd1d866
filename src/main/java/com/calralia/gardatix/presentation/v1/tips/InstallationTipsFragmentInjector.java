/*
 * Declares the one call through which a component fills an InstallationTipsFragment's members.
 */
package com.calralia.gardatix.presentation.v1.tips;

public interface InstallationTipsFragmentInjector {
  void injectInstallationTipsFragment(InstallationTipsFragment installationTipsFragment);
}
