package com.calralia.ui.checkout.devicecompatibility;

/**
 * Same text as the holder class; both must be changed together.
 */
abstract public class DeviceCompatibilityViewModelNameCopy {
  // Fully qualified view model class name, kept as text for lookup by name.
  public static String viewModelClassName = "com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel";
}
