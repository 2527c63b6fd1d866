package com.calralia.ui.checkout.devicecompatibility;

/**
 * The string must match the class's full name, so renaming the class needs this text updated.
 */
abstract public class DeviceCompatibilityViewModelNameHolder {
  // Fully qualified view model class name, kept as text for lookup by name.
  public static String viewModelClassName = "com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel";
}
