/*
 * Parses and holds the navigation arguments of the apply-code screen: a required int checkout id
 * and a required, non-null CalraliaPaymentMethod. fromBundle is the only way to build an instance,
 * since the constructor is private. It copies both values out of a Bundle into a private map and
 * throws when either key is absent or the payment method is null. The getters read the values back
 * from that map, and equals, hashCode and toString compare, hash and print those two values.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.calralia.common.io.model.CalraliaPaymentMethod;

import java.io.Serializable;
import java.util.HashMap;

public class ApplyCodeFragmentArgs implements NavArgs {
    /**
     * Keyed by the same strings the Bundle uses; the map is raw, so each getter casts on read.
     */
    private final HashMap arguments;

    private ApplyCodeFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static ApplyCodeFragmentArgs fromBundle(Bundle bundle) {
        ApplyCodeFragmentArgs __result = new ApplyCodeFragmentArgs();
        // The class loader is set before any read so the bundle can rebuild the
        // CalraliaPaymentMethod object from its parceled or serialized form.
        bundle.setClassLoader(ApplyCodeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("checkout_id")) {
            int checkoutId;
            checkoutId = bundle.getInt("checkout_id");
            __result.arguments.put("checkout_id", checkoutId);
        } else {
            throw new IllegalArgumentException("Required argument \"checkout_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("payment_method")) {
            CalraliaPaymentMethod paymentMethod;
            // Both sides of this test name one fixed class, so the branch depends only on whether
            // CalraliaPaymentMethod implements Parcelable or Serializable; otherwise this throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(CalraliaPaymentMethod.class) || Serializable.class.isAssignableFrom(CalraliaPaymentMethod.class)) {
                paymentMethod = (CalraliaPaymentMethod) bundle.get("payment_method");
            } else {
                throw new UnsupportedOperationException(CalraliaPaymentMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected, so getPaymentMethod returns
            // non-null for any instance built by fromBundle.
            if (paymentMethod == null) {
                throw new IllegalArgumentException("Argument \"payment_method\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("payment_method", paymentMethod);
        } else {
            throw new IllegalArgumentException("Required argument \"payment_method\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getCheckoutId() {
        // Unboxes the stored Integer; fromBundle always stores this key, so a value is present.
        return (int) arguments.get("checkout_id");
    }

    @NonNull
    public CalraliaPaymentMethod getPaymentMethod() {
        return (CalraliaPaymentMethod) arguments.get("payment_method");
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
        ApplyCodeFragmentArgs that = (ApplyCodeFragmentArgs) object;
        // Both instances must agree on whether each key is set before their values are compared.
        if (arguments.containsKey("checkout_id") != that.arguments.containsKey("checkout_id")) {
            return false;
        }
        if (getCheckoutId() != that.getCheckoutId()) {
            return false;
        }
        if (arguments.containsKey("payment_method") != that.arguments.containsKey("payment_method")) {
            return false;
        }
        // Null-tolerant check that defers to CalraliaPaymentMethod.equals when this side is
        // non-null.
        if (getPaymentMethod() != null ? !getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier mix. For example, checkoutId 5 with a payment method hashing to 0
        // gives 31*1+5 = 36, then 36*31+0 = 1116.
        int result = 1;
        result = 31 * result + getCheckoutId();
        result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApplyCodeFragmentArgs{"
                + "checkoutId=" + getCheckoutId()
                + ", paymentMethod=" + getPaymentMethod()
                + "}";
    }
}
