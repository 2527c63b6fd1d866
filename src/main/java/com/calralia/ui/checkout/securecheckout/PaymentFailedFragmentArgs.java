/*
 * Reads the payment-failed screen's single required error_message argument from either a Bundle or
 * a SavedStateHandle into a private map. Both factories throw IllegalArgumentException when the
 * key is absent, so every built instance holds the key, though its value may be null. equals and
 * hashCode compare only that string.
 */
package com.calralia.ui.checkout.securecheckout;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentFailedFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; getErrorMessage casts the value back to String.
   */
  private final HashMap arguments = new HashMap();

  private PaymentFailedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentFailedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentFailedFragmentArgs __result = new PaymentFailedFragmentArgs();
    // A present key holding null passes this check; only a missing key throws.
    if (savedStateHandle.contains("error_message")) {
      String errorMessage;
      errorMessage = savedStateHandle.get("error_message");
      __result.arguments.put("error_message", errorMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentFailedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentFailedFragmentArgs __result = new PaymentFailedFragmentArgs();
    // Gives the bundle this class's loader before any value is read from it.
    bundle.setClassLoader(PaymentFailedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("error_message")) {
      String errorMessage;
      errorMessage = bundle.getString("error_message");
      __result.arguments.put("error_message", errorMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getErrorMessage() {
    return (String) arguments.get("error_message");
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
    PaymentFailedFragmentArgs that = (PaymentFailedFragmentArgs) object;
    // This check always matches after either factory, since both store the key; the value
    // comparison below decides.
    if (arguments.containsKey("error_message") != that.arguments.containsKey("error_message")) {
      return false;
    }
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressLint("RestrictedApi")
  public int hashCode() {
    int result = 1;
    // A null message hashes to 0, giving 31 * 1 + 0 = 31.
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentFailedFragmentArgs{" +
        "errorMessage=" + getErrorMessage() +
        "}";
  }
}
