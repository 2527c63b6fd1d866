/*
 * Contract the fragment's component is cast to, to inject its fields.
 */
package com.calralia.ui.checkout.devicecompatibility;

public interface DeviceCompatibilityFragmentInjector {
  void injectDeviceCompatibilityFragment(DeviceCompatibilityFragment fragment);
}
