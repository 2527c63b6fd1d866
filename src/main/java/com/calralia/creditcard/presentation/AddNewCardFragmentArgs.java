/*
 * Turns a navigation Bundle into two typed boolean flags and compares them by value. fromBundle is
 * the only way to get an instance, because the constructor is private. It copies each flag into a
 * private map and stores false when the key is absent, so every instance holds both keys. The
 * getters unbox from that map, and equals, hashCode and toString all read through the getters. A
 * bundle that omits a key and one that sets it to false therefore give equal objects.
 */
package com.calralia.creditcard.presentation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddNewCardFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the same strings used in the Bundle, with Boolean values that the getters
   * cast back to boolean.
   */
  private final HashMap arguments = new HashMap();

  private AddNewCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AddNewCardFragmentArgs fromBundle(Bundle bundle) {
    AddNewCardFragmentArgs __result = new AddNewCardFragmentArgs();
    bundle.setClassLoader(AddNewCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("from_during_payment")) {
      boolean fromDuringPayment;
      fromDuringPayment = bundle.getBoolean("from_during_payment");
      __result.arguments.put("from_during_payment", fromDuringPayment);
    } else {
      // Storing an explicit false keeps the later unboxing cast from meeting a null for a missing
      // key.
      __result.arguments.put("from_during_payment", false);
    }
    if (bundle.containsKey("isFromRenewalDialog")) {
      boolean isFromRenewalDialog;
      isFromRenewalDialog = bundle.getBoolean("isFromRenewalDialog");
      __result.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
    } else {
      __result.arguments.put("isFromRenewalDialog", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromDuringPayment() {
    // The cast unboxes the stored Boolean; fromBundle always stores both keys, so this never reads
    // an absent entry on an instance built there.
    return (boolean) arguments.get("from_during_payment");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromRenewalDialog() {
    return (boolean) arguments.get("isFromRenewalDialog");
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
    AddNewCardFragmentArgs that = (AddNewCardFragmentArgs) object;
    // For instances from fromBundle both keys are always present, so these presence checks always
    // match and equality rests on the two boolean values alone.
    if (arguments.containsKey("from_during_payment") != that.arguments.containsKey("from_during_payment")) {
      return false;
    }
    if (getFromDuringPayment() != that.getFromDuringPayment()) {
      return false;
    }
    if (arguments.containsKey("isFromRenewalDialog") != that.arguments.containsKey("isFromRenewalDialog")) {
      return false;
    }
    return getIsFromRenewalDialog() == that.getIsFromRenewalDialog();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: fromDuringPayment true and isFromRenewalDialog false gives 31*1+1 = 32, then
    // 31*32+0 = 992.
    result = 31 * result + (getFromDuringPayment() ? 1 : 0);
    result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddNewCardFragmentArgs{"
        + "fromDuringPayment=" + getFromDuringPayment()
        + ", isFromRenewalDialog=" + getIsFromRenewalDialog()
        + "}";
  }
}
