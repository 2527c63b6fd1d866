/*
 * Holds two navigation arguments, an int simId and a non-null String simType, which fromBundle
 * reads from a Bundle into a private map. fromBundle is the only way to build an instance, so it
 * either stores both values or throws. The getters cast the map entries back to their types.
 * equals, hashCode and toString are built on those getters, so two instances compare by value.
 */
package com.calralia.mysim.presentation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BriveDexFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and filled only in fromBundle, so both keys are present in every
   * instance.
   */
  private final HashMap values = new HashMap();

  private BriveDexFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BriveDexFragmentArgs fromBundle(Bundle bundle) {
    BriveDexFragmentArgs __result = new BriveDexFragmentArgs();
    // Set before any read so that values the bundle unparcels resolve their classes through this
    // app's class loader.
    bundle.setClassLoader(BriveDexFragmentArgs.class.getClassLoader());
    // simId has no default, so if it is missing fromBundle throws IllegalArgumentException instead
    // of returning partial arguments.
    if (bundle.containsKey("simId")) {
      int simId = bundle.getInt("simId");
      __result.values.put("simId", simId);
    } else {
      throw new IllegalArgumentException("Required argument \"simId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("simType")) {
      String simType;
      simType = bundle.getString("simType");
      // A simType key that is present but holds null is rejected as well, because the argument is
      // non-null.
      if (simType == null) {
        throw new IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("simType", simType);
    } else {
      throw new IllegalArgumentException("Required argument \"simType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getSimId() {
    // Unboxes the stored Integer; fromBundle always stores simId, so the entry is never absent
    // here.
    return (int) values.get("simId");
  }

  public String getSimType() {
    return (String) values.get("simType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BriveDexFragmentArgs that = (BriveDexFragmentArgs) object;
    // Key presence is compared before the values; instances built by fromBundle always have both
    // keys, so these presence checks pass.
    if (values.containsKey("simId") != that.values.containsKey("simId")) {
      return false;
    }
    if (getSimId() != that.getSimId()) {
      return false;
    }
    if (values.containsKey("simType") != that.values.containsKey("simType")) {
      return false;
    }
    if (getSimType() != null ? !getSimType().equals(that.getSimType()) : that.getSimType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with simId 5, result becomes 31*1+5 = 36; the next line then adds the simType hash
    // to 31*36 = 1116.
    result = 31 * result + getSimId();
    result = 31 * result + (getSimType() != null ? getSimType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BriveDexFragmentArgs{"
        + "simId=" + getSimId()
        + ", simType=" + getSimType()
        + "}";
  }
}
