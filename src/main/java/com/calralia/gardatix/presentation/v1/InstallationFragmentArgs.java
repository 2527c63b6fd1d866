/*
 * Navigation arguments read from a Bundle into a map. simID is required, and behavior falls back
 * to 2000 when it is absent. Equality, hashing and the text form all read values through the two
 * getters.
 */
package com.calralia.gardatix.presentation.v1;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InstallationFragmentArgs implements NavArgs {
    private final HashMap argumentValues = new HashMap();

    private InstallationFragmentArgs() {
    }

    public static InstallationFragmentArgs fromBundle(Bundle bundle) {
        InstallationFragmentArgs installationFragmentArgs = new InstallationFragmentArgs();
        // The class loader is set before any read, so parceled values are unmarshalled with this
        // class's loader.
        bundle.setClassLoader(InstallationFragmentArgs.class.getClassLoader());
        // A bundle without simID throws IllegalArgumentException instead of yielding a default.
        if (!bundle.containsKey("simID")) {
            throw new IllegalArgumentException("Required argument \"simID\" is missing and does not have an android:defaultValue");
        }
        installationFragmentArgs.argumentValues.put("simID", Integer.valueOf(bundle.getInt("simID")));
        if (bundle.containsKey("behavior")) {
            installationFragmentArgs.argumentValues.put("behavior", Integer.valueOf(bundle.getInt("behavior")));
        } else {
            installationFragmentArgs.argumentValues.put("behavior", 2000);
        }
        return installationFragmentArgs;
    }

    /**
     * fromBundle is the only creator and always stores both keys, so the unboxing here always
     * finds a value.
     */
    public int getBehavior() {
        return ((Integer) this.argumentValues.get("behavior")).intValue();
    }

    public int getSimID() {
        return ((Integer) this.argumentValues.get("simID")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InstallationFragmentArgs installationFragmentArgs = (InstallationFragmentArgs) obj;
        // containsKey is true on both sides for every instance, so in practice only simID and
        // behavior are compared.
        return this.argumentValues.containsKey("simID") == installationFragmentArgs.argumentValues.containsKey("simID") && getSimID() == installationFragmentArgs.getSimID() && this.argumentValues.containsKey("behavior") == installationFragmentArgs.argumentValues.containsKey("behavior") && getBehavior() == installationFragmentArgs.getBehavior();
    }

    @Override
    public int hashCode() {
        // Example: simID 5 and behavior 2000 give (5 + 31) * 31 + 2000 = 3116.
        return ((getSimID() + 31) * 31) + getBehavior();
    }

    @Override
    public String toString() {
        return "InstallationFragmentArgs{simID=" + getSimID() + ", behavior=" + getBehavior() + "}";
    }
}
