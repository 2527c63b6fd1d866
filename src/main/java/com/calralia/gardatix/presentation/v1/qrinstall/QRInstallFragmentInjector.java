/*
 * Entry point the component is cast to so it can fill a QRInstallFragment's fields.
 */
package com.calralia.gardatix.presentation.v1.qrinstall;

public interface QRInstallFragmentInjector {
  void inject(QRInstallFragment qRInstallFragment);
}
