/*
 * Reads the navigation arguments of the tips screen from a Bundle and keeps them in a map keyed by
 * the bundle keys. fromBundle is the only way to build an instance. It requires a non-null
 * kycTipsData and sets both boolean flags to false when they are absent, so all three keys are
 * always in the map afterwards. The getters, equals, hashCode and toString all read through that
 * map.
 */
package com.calralia.kyc.presentation.tips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class KycTipsFragmentArgs implements NavArgs {
    /**
     * Raw map from bundle key to value. The boolean getters unbox their values from it.
     */
    private final HashMap arguments = new HashMap();

    private KycTipsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static KycTipsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        KycTipsFragmentArgs __result = new KycTipsFragmentArgs();
        // Sets the class loader so the stored Parcelable or Serializable value can be read back as
        // KycTipsData.
        bundle.setClassLoader(KycTipsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("kycTipsData")) {
            KycTipsData kycTipsData;
            // The check tests the class, not the value, so it gives the same answer on every call.
            if (Parcelable.class.isAssignableFrom(KycTipsData.class) || Serializable.class.isAssignableFrom(KycTipsData.class)) {
                kycTipsData = (KycTipsData) bundle.get("kycTipsData");
            } else {
                throw new UnsupportedOperationException(KycTipsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected, and so is a missing key below,
            // because this argument has no default.
            if (kycTipsData == null) {
                throw new IllegalArgumentException("Argument \"kycTipsData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("kycTipsData", kycTipsData);
        } else {
            throw new IllegalArgumentException("Required argument \"kycTipsData\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("is_one_time")) {
            // A stored false and a missing key both end as false, but through different branches.
            boolean isOneTime = bundle.getBoolean("is_one_time");
            __result.arguments.put("is_one_time", isOneTime);
        } else {
            __result.arguments.put("is_one_time", false);
        }
        if (bundle.containsKey("is_destination_required")) {
            boolean isDestinationRequired = bundle.getBoolean("is_destination_required");
            __result.arguments.put("is_destination_required", isDestinationRequired);
        } else {
            __result.arguments.put("is_destination_required", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isDestinationRequired() {
        // Unboxes a Boolean. fromBundle always stores one, so this never sees null.
        return (boolean) arguments.get("is_destination_required");
    }

    @SuppressWarnings("unchecked")
    public boolean isOneTime() {
        return (boolean) arguments.get("is_one_time");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public KycTipsData getKycTipsData() {
        // Always non-null for instances built by fromBundle, since fromBundle rejects null.
        return (KycTipsData) arguments.get("kycTipsData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        KycTipsFragmentArgs that = (KycTipsFragmentArgs) object;
        // Key presence is compared before the values. Because fromBundle fills every key, these
        // presence checks always agree.
        if (arguments.containsKey("kycTipsData") != that.arguments.containsKey("kycTipsData")) {
            return false;
        }
        // Null-aware comparison that relies on KycTipsData.equals.
        if (getKycTipsData() != null ? !getKycTipsData().equals(that.getKycTipsData()) : that.getKycTipsData() != null) {
            return false;
        }
        if (arguments.containsKey("is_one_time") != that.arguments.containsKey("is_one_time")) {
            return false;
        }
        if (isOneTime() != that.isOneTime()) {
            return false;
        }
        if (arguments.containsKey("is_destination_required") != that.arguments.containsKey("is_destination_required")) {
            return false;
        }
        if (isDestinationRequired() != that.isDestinationRequired()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the fields with multiplier 31, counting each boolean as 1 or 0. For example,
        // with a data hash h, isOneTime true and isDestinationRequired false, the result is ((31 +
        // h) * 31 + 1) * 31.
        result = 31 * result + (getKycTipsData() != null ? getKycTipsData().hashCode() : 0);
        result = 31 * result + (isOneTime() ? 1 : 0);
        result = 31 * result + (isDestinationRequired() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KycTipsFragmentArgs{"
            + "kycTipsData=" + getKycTipsData()
            + ", isOneTime=" + isOneTime()
            + ", isDestinationRequired=" + isDestinationRequired()
            + "}";
    }
}
