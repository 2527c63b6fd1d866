/*
 * Parses the payment method screen's five arguments from a navigation Bundle into a private map
 * and exposes them through typed getters. Every key is required: fromBundle checks them in a fixed
 * order and stops with IllegalArgumentException at the first one missing, so a returned instance
 * always holds all five. The private constructor leaves fromBundle as the only way to build one,
 * and equals, hashCode and toString read values through the same getters.
 */
package com.calralia.ui.checkout.paymentmethod;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChoosePaymentMethodFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ChoosePaymentMethodFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ChoosePaymentMethodFragmentArgs fromBundle(Bundle bundle) {
    ChoosePaymentMethodFragmentArgs __result = new ChoosePaymentMethodFragmentArgs();
    // Setting the class loader first lets the bundle unmarshal its contents; a null bundle fails
    // here with NullPointerException.
    bundle.setClassLoader(ChoosePaymentMethodFragmentArgs.class.getClassLoader());
    // Example: a bundle lacking only isBillToOrganization passes the first three checks and then
    // throws naming that key, so nothing is returned.
    if (bundle.containsKey("initGooglePay")) {
      boolean initGooglePay;
      // Bundle.getBoolean returns false when the stored value is not a boolean, so a wrongly typed
      // value reads as false rather than failing.
      initGooglePay = bundle.getBoolean("initGooglePay");
      __result.arguments.put("initGooglePay", initGooglePay);
    } else {
      throw new IllegalArgumentException("Required argument \"initGooglePay\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromRenewalDialog")) {
      boolean isFromRenewalDialog;
      isFromRenewalDialog = bundle.getBoolean("isFromRenewalDialog");
      __result.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromRenewalDialog\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("operatorCountrySlug")) {
      String operatorCountrySlug;
      // containsKey only proves the key exists, so a key mapped to null yields a null slug, which
      // the getter, equals, hashCode and toString all accept.
      operatorCountrySlug = bundle.getString("operatorCountrySlug");
      __result.arguments.put("operatorCountrySlug", operatorCountrySlug);
    } else {
      throw new IllegalArgumentException("Required argument \"operatorCountrySlug\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isBillToOrganization")) {
      boolean isBillToOrganization;
      isBillToOrganization = bundle.getBoolean("isBillToOrganization");
      __result.arguments.put("isBillToOrganization", isBillToOrganization);
    } else {
      throw new IllegalArgumentException("Required argument \"isBillToOrganization\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("simId")) {
      int simId;
      simId = bundle.getInt("simId");
      __result.arguments.put("simId", simId);
    } else {
      throw new IllegalArgumentException("Required argument \"simId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public boolean getInitGooglePay() {
    // Unboxing cannot meet null here because fromBundle stores every boolean and int key.
    return (boolean) arguments.get("initGooglePay");
  }

  @SuppressWarnings("unused")
  public boolean getIsFromRenewalDialog() {
    return (boolean) arguments.get("isFromRenewalDialog");
  }

  @SuppressWarnings("unused")
  public String getOperatorCountrySlug() {
    return (String) arguments.get("operatorCountrySlug");
  }

  @SuppressWarnings("unused")
  public boolean getIsBillToOrganization() {
    return (boolean) arguments.get("isBillToOrganization");
  }

  @SuppressWarnings("unused")
  public int getSimId() {
    return (int) arguments.get("simId");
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
    ChoosePaymentMethodFragmentArgs that = (ChoosePaymentMethodFragmentArgs) object;
    // Presence checks always pass between two fromBundle instances, so equality rests on the
    // values alone.
    if (arguments.containsKey("initGooglePay") != that.arguments.containsKey("initGooglePay")) {
      return false;
    }
    if (getInitGooglePay() != that.getInitGooglePay()) {
      return false;
    }
    if (arguments.containsKey("isFromRenewalDialog") != that.arguments.containsKey("isFromRenewalDialog")) {
      return false;
    }
    if (getIsFromRenewalDialog() != that.getIsFromRenewalDialog()) {
      return false;
    }
    if (arguments.containsKey("operatorCountrySlug") != that.arguments.containsKey("operatorCountrySlug")) {
      return false;
    }
    // Two null slugs count as equal; a null and a non-null slug never do.
    if (getOperatorCountrySlug() != null ? !getOperatorCountrySlug().equals(that.getOperatorCountrySlug()) : that.getOperatorCountrySlug() != null) {
      return false;
    }
    if (arguments.containsKey("isBillToOrganization") != that.arguments.containsKey("isBillToOrganization")) {
      return false;
    }
    if (getIsBillToOrganization() != that.getIsBillToOrganization()) {
      return false;
    }
    if (arguments.containsKey("simId") != that.arguments.containsKey("simId")) {
      return false;
    }
    if (getSimId() != that.getSimId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: initGooglePay true, the other flags false, a null slug and simId 3 give 32, 992,
    // 30752, 953312 and finally 953312 * 31 + 3 = 29552675.
    result = 31 * result + (getInitGooglePay() ? 1 : 0);
    result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
    // A null slug contributes 0, matching equals, where two nulls are equal.
    result = 31 * result + (getOperatorCountrySlug() != null ? getOperatorCountrySlug().hashCode() : 0);
    result = 31 * result + (getIsBillToOrganization() ? 1 : 0);
    result = 31 * result + getSimId();
    return result;
  }

  @Override
  public String toString() {
    return "ChoosePaymentMethodFragmentArgs{"
        + "initGooglePay=" + getInitGooglePay()
        + ", isFromRenewalDialog=" + getIsFromRenewalDialog()
        + ", operatorCountrySlug=" + getOperatorCountrySlug()
        + ", isBillToOrganization=" + getIsBillToOrganization()
        + ", simId=" + getSimId()
        + "}";
  }
}
