/*
 * Reads the device compatibility screen's arguments out of a navigation Bundle into a private map,
 * filling in a default for each missing key, and exposes them through typed getters. The private
 * constructor leaves fromBundle as the only way to build an instance, so the map always holds both
 * keys and the getters never unbox null.
 */
package com.calralia.ui.checkout.devicecompatibility;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeviceCompatibilityFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DeviceCompatibilityFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DeviceCompatibilityFragmentArgs fromBundle(Bundle bundle) {
    DeviceCompatibilityFragmentArgs __result = new DeviceCompatibilityFragmentArgs();
    // Sets the class loader before any read so the bundle can unmarshal its values; a null bundle
    // fails here with NullPointerException.
    bundle.setClassLoader(DeviceCompatibilityFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("sim_package_id")) {
      int zentaLixId;
      zentaLixId = bundle.getInt("sim_package_id");
      __result.arguments.put("sim_package_id", zentaLixId);
    } else {
      // A missing key falls back to 0, so callers cannot tell an absent id from an explicit 0.
      __result.arguments.put("sim_package_id", 0);
    }
    if (bundle.containsKey("is_freemium")) {
      boolean isFreemium;
      isFreemium = bundle.getBoolean("is_freemium");
      __result.arguments.put("is_freemium", isFreemium);
    } else {
      __result.arguments.put("is_freemium", false);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public boolean getIsFreemium() {
    return (boolean) arguments.get("is_freemium");
  }

  @SuppressWarnings("unused")
  public int getZentaLixId() {
    return (int) arguments.get("sim_package_id");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeviceCompatibilityFragmentArgs that = (DeviceCompatibilityFragmentArgs) object;
    // Both keys are always present after fromBundle, so these presence checks pass and equality
    // rests on the two values.
    if (arguments.containsKey("sim_package_id") != that.arguments.containsKey("sim_package_id")) {
      return false;
    }
    if (getZentaLixId() != that.getZentaLixId()) {
      return false;
    }
    if (arguments.containsKey("is_freemium") != that.arguments.containsKey("is_freemium")) {
      return false;
    }
    if (getIsFreemium() != that.getIsFreemium()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: id 5 and freemium true give 31 * (31 + 5) + 1 = 1117.
    result = 31 * result + getZentaLixId();
    result = 31 * result + (getIsFreemium() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceCompatibilityFragmentArgs{"
        + "zentaLixId=" + getZentaLixId()
        + ", isFreemium=" + getIsFreemium()
        + "}";
  }
}
