/*
 * Reads and holds the saved cards list screen's navigation arguments: a required boolean
 * isFromRenewalDialog and a required int destinationId. fromBundle is the only way to build an
 * instance. It copies both values from a Bundle into a private map and throws
 * IllegalArgumentException if either key is missing. The getters unbox the values from that map,
 * and equals, hashCode and toString work on the same two values.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SavedCardsListFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private SavedCardsListFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static SavedCardsListFragmentArgs fromBundle(Bundle bundle) {
        SavedCardsListFragmentArgs __result = new SavedCardsListFragmentArgs();
        bundle.setClassLoader(SavedCardsListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isFromRenewalDialog")) {
            boolean isFromRenewalDialog;
            // Bundle.getBoolean falls back to false when the key holds a non-boolean value, so a
            // mistyped entry is read as false rather than rejected; getInt likewise falls back to
            // 0.
            isFromRenewalDialog = bundle.getBoolean("isFromRenewalDialog");
            __result.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
        } else {
            throw new IllegalArgumentException("Required argument \"isFromRenewalDialog\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("destinationId")) {
            int destinationId;
            destinationId = bundle.getInt("destinationId");
            __result.arguments.put("destinationId", destinationId);
        } else {
            throw new IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Both keys are always present in an instance built by fromBundle, so this unboxing finds a
     * value.
     */
    public int getDestinationId() {
        return (int) arguments.get("destinationId");
    }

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
        SavedCardsListFragmentArgs that = (SavedCardsListFragmentArgs) object;
        // Key presence must match before the values are compared.
        if (arguments.containsKey("isFromRenewalDialog") != that.arguments.containsKey("isFromRenewalDialog")) {
            return false;
        }
        if (getIsFromRenewalDialog() != that.getIsFromRenewalDialog()) {
            return false;
        }
        if (arguments.containsKey("destinationId") != that.arguments.containsKey("destinationId")) {
            return false;
        }
        if (getDestinationId() != that.getDestinationId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, isFromRenewalDialog true and destinationId 7 give 31*1+1 = 32, then 32*31+7
        // = 999.
        int result = 1;
        result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
        result = 31 * result + getDestinationId();
        return result;
    }

    @Override
    public String toString() {
        return "SavedCardsListFragmentArgs{"
                + "isFromRenewalDialog=" + getIsFromRenewalDialog()
                + ", destinationId=" + getDestinationId()
                + "}";
    }
}
