/*
 * Parses and holds the top-up list screen's navigation arguments. fromBundle checks that simId and
 * a non-null simType are present and stores both in a map. The getters, equals, hashCode and
 * toString read the values back from that map.
 */
package com.calralia.ui.mysims.topuplist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TopUpListFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle, which either stores both keys or throws, so every instance holds
     * simId and simType.
     */
    private final HashMap values = new HashMap();

    /**
     * Private, so instances come only from fromBundle.
     */
    private TopUpListFragmentArgs() {
    }

    public static TopUpListFragmentArgs fromBundle(Bundle bundle) {
        TopUpListFragmentArgs topUpListFragmentArgs = new TopUpListFragmentArgs();
        // Sets the class loader before any read so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(TopUpListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("simId")) {
            topUpListFragmentArgs.values.put("simId", Integer.valueOf(bundle.getInt("simId")));
        } else {
            throw new IllegalArgumentException("Required argument \"simId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("simType")) {
            String string = bundle.getString("simType");
            // A key that is present but holds null is rejected with its own message, separate from
            // a missing key.
            if (string != null) {
                topUpListFragmentArgs.values.put("simType", string);
                return topUpListFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"simType\" is missing and does not have an android:defaultValue");
    }

    public int getSimId() {
        return ((Integer) this.values.get("simId")).intValue();
    }

    public String getSimType() {
        return (String) this.values.get("simType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TopUpListFragmentArgs topUpListFragmentArgs = (TopUpListFragmentArgs) obj;
        // Key presence is compared before the values; fromBundle always stores both keys, so in
        // practice only the simId and simType values decide.
        if (this.values.containsKey("simId") != topUpListFragmentArgs.values.containsKey("simId") || getSimId() != topUpListFragmentArgs.getSimId() || this.values.containsKey("simType") != topUpListFragmentArgs.values.containsKey("simType")) {
            return false;
        }
        if (getSimType() != null) {
            return getSimType().equals(topUpListFragmentArgs.getSimType());
        }
        return topUpListFragmentArgs.getSimType() == null;
    }

    @Override
    public int hashCode() {
        // Example: simId 5 and simType null give (5 + 31) * 31 + 0 = 1116.
        return ((getSimId() + 31) * 31) + (getSimType() != null ? getSimType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TopUpListFragmentArgs{simId=" + getSimId() + ", simType=" + getSimType() + "}";
    }
}
