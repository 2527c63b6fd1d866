/*
 * Builds the navigation action from the top-up list to secure checkout. actionToSecureCheckout
 * returns an empty ActionToSecureCheckout, and chained setters store the package id, SIM id and
 * top-up and freemium flags in a map. getArguments turns that map into the Bundle sent with
 * R.id.actionToSecureCheckout, writing 0 or false for any key left unset.
 */
package com.calralia.ui.mysims.topuplist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.calvania.calralia.R;

import java.util.HashMap;

public abstract class TopUpListFragmentDirections {

    public static class ActionToSecureCheckout implements NavDirections {
        /**
         * Holds only the keys whose setter was called; getArguments supplies the defaults for the
         * rest.
         */
        private final HashMap arguments;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionToSecureCheckout actionToSecureCheckout = (ActionToSecureCheckout) obj;
            // Equal only when each of the four keys is set on both objects or on neither, the
            // values match, and the action id is the same.
            return this.arguments.containsKey("package_id") == actionToSecureCheckout.arguments.containsKey("package_id") && getPackageId() == actionToSecureCheckout.getPackageId() && this.arguments.containsKey("sim_id") == actionToSecureCheckout.arguments.containsKey("sim_id") && getSimId() == actionToSecureCheckout.getSimId() && this.arguments.containsKey("is_topup") == actionToSecureCheckout.arguments.containsKey("is_topup") && isTopup() == actionToSecureCheckout.isTopup() && this.arguments.containsKey("is_freemium") == actionToSecureCheckout.arguments.containsKey("is_freemium") && isFreemium() == actionToSecureCheckout.isFreemium() && getActionId() == actionToSecureCheckout.getActionId();
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("package_id")) {
                bundle.putInt("package_id", ((Integer) this.arguments.get("package_id")).intValue());
            } else {
                bundle.putInt("package_id", 0);
            }
            if (this.arguments.containsKey("sim_id")) {
                bundle.putInt("sim_id", ((Integer) this.arguments.get("sim_id")).intValue());
            } else {
                bundle.putInt("sim_id", 0);
            }
            if (this.arguments.containsKey("is_topup")) {
                bundle.putBoolean("is_topup", ((Boolean) this.arguments.get("is_topup")).booleanValue());
            } else {
                bundle.putBoolean("is_topup", false);
            }
            if (this.arguments.containsKey("is_freemium")) {
                bundle.putBoolean("is_freemium", ((Boolean) this.arguments.get("is_freemium")).booleanValue());
            } else {
                bundle.putBoolean("is_freemium", false);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.actionToSecureCheckout;
        }

        /**
         * Unboxes the stored value, so this getter and the three below expect their setter to have
         * run; unlike getArguments, they have no 0 or false default.
         */
        public int getPackageId() {
            return ((Integer) this.arguments.get("package_id")).intValue();
        }

        public int getSimId() {
            return ((Integer) this.arguments.get("sim_id")).intValue();
        }

        public boolean isFreemium() {
            return ((Boolean) this.arguments.get("is_freemium")).booleanValue();
        }

        public boolean isTopup() {
            return ((Boolean) this.arguments.get("is_topup")).booleanValue();
        }

        @Override
        public int hashCode() {
            // Example: packageId 1, simId 2, topup true and freemium false give 32*31=992, +2=994,
            // *31=30814, +1=30815, *31=955265, *31=29613215, plus the action id. Results past the
            // int range wrap around.
            return ((((((((getPackageId() + 31) * 31) + getSimId()) * 31) + (isTopup() ? 1 : 0)) * 31) + (isFreemium() ? 1 : 0)) * 31) + getActionId();
        }

        /**
         * Private, so instances come from actionToSecureCheckout.
         */
        private ActionToSecureCheckout() {
            this.arguments = new HashMap();
        }

        /**
         * Each setter overwrites any earlier value for its key and returns this, so calls can be
         * chained.
         */
        public ActionToSecureCheckout setFreemium(boolean z) {
            this.arguments.put("is_freemium", Boolean.valueOf(z));
            return this;
        }

        public ActionToSecureCheckout setPackageId(int i) {
            this.arguments.put("package_id", Integer.valueOf(i));
            return this;
        }

        public ActionToSecureCheckout setSimId(int i) {
            this.arguments.put("sim_id", Integer.valueOf(i));
            return this;
        }

        public ActionToSecureCheckout setTopup(boolean z) {
            this.arguments.put("is_topup", Boolean.valueOf(z));
            return this;
        }

        @Override
        public String toString() {
            return "ActionToSecureCheckout(actionId=" + getActionId() + "){packageId=" + getPackageId() + ", simId=" + getSimId() + ", isTopup=" + isTopup() + ", isFreemium=" + isFreemium() + "}";
        }
    }

    /**
     * Returns a new action with no arguments set, so each caller gets its own map.
     */
    public static ActionToSecureCheckout actionToSecureCheckout() {
        return new ActionToSecureCheckout();
    }
}
