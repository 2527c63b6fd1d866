/*
 * Unpacks the secure checkout screen's four optional arguments from a Bundle into a private map.
 * Each missing key gets a default: 0 for package_id and sim_id, and false for is_topup and
 * is_freemium. Every instance therefore holds all four keys, and the getters never unbox null.
 * equals and hashCode use all four values.
 */
package com.calralia.ui.checkout.securecheckout;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SecureCheckoutFragmentArgs implements NavArgs {
  /**
   * Raw map of argument name to boxed value, filled only by fromBundle.
   */
  private final HashMap arguments = new HashMap();

  private SecureCheckoutFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SecureCheckoutFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SecureCheckoutFragmentArgs __result = new SecureCheckoutFragmentArgs();
    // Sets this class's loader on the bundle before anything is read from it.
    bundle.setClassLoader(SecureCheckoutFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("package_id")) {
      int packageId;
      // A key that is present is read with getInt or getBoolean, which return 0 or false if the
      // stored value has a different type.
      packageId = bundle.getInt("package_id");
      __result.arguments.put("package_id", packageId);
    } else {
      __result.arguments.put("package_id", 0);
    }
    if (bundle.containsKey("sim_id")) {
      int simId;
      simId = bundle.getInt("sim_id");
      __result.arguments.put("sim_id", simId);
    } else {
      __result.arguments.put("sim_id", 0);
    }
    if (bundle.containsKey("is_topup")) {
      boolean isTopup;
      isTopup = bundle.getBoolean("is_topup");
      __result.arguments.put("is_topup", isTopup);
    } else {
      __result.arguments.put("is_topup", false);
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

  @SuppressWarnings("unchecked")
  public boolean isFreemium() {
    // The unboxing cast is safe only because fromBundle always stores a Boolean under this key.
    return (boolean) arguments.get("is_freemium");
  }

  @SuppressWarnings("unchecked")
  public boolean isTopup() {
    return (boolean) arguments.get("is_topup");
  }

  @SuppressWarnings("unchecked")
  public int getPackageId() {
    return (int) arguments.get("package_id");
  }

  @SuppressWarnings("unchecked")
  public int getSimId() {
    return (int) arguments.get("sim_id");
  }

  @SuppressWarnings("unchecked")
  @Override
  @SuppressLint("RestrictedApi")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SecureCheckoutFragmentArgs that = (SecureCheckoutFragmentArgs) object;
    // The key-presence checks always agree, since fromBundle stores all four keys; only the value
    // comparisons can fail.
    if (arguments.containsKey("package_id") != that.arguments.containsKey("package_id")) {
      return false;
    }
    if (getPackageId() != that.getPackageId()) {
      return false;
    }
    if (arguments.containsKey("sim_id") != that.arguments.containsKey("sim_id")) {
      return false;
    }
    if (getSimId() != that.getSimId()) {
      return false;
    }
    if (arguments.containsKey("is_topup") != that.arguments.containsKey("is_topup")) {
      return false;
    }
    if (isTopup() != that.isTopup()) {
      return false;
    }
    if (arguments.containsKey("is_freemium") != that.arguments.containsKey("is_freemium")) {
      return false;
    }
    if (isFreemium() != that.isFreemium()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressLint("RestrictedApi")
  public int hashCode() {
    // Example: packageId 5, simId 2, not a topup and freemium. The hash goes 1, then 36, then
    // 1118, then 34658, then 1074399.
    int result = 1;
    result = 31 * result + getPackageId();
    result = 31 * result + getSimId();
    result = 31 * result + (isTopup() ? 1 : 0);
    // Booleans contribute 1 or 0 to the hash.
    result = 31 * result + (isFreemium() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SecureCheckoutFragmentArgs{" +
        "packageId=" + getPackageId() +
        ", simId=" + getSimId() +
        ", isTopup=" + isTopup() +
        ", isFreemium=" + isFreemium() +
        "}";
  }
}
