/*
 * Builds the NavDirections for the navigation actions listed here; each static factory returns an
 * object that pairs an action id with the arguments to pass. Actions without arguments use
 * ActionOnlyNavDirections. The nested classes keep their arguments in a HashMap keyed by the
 * Bundle key, and getArguments() copies the entries that are present into a fresh Bundle. They
 * define equals, hashCode and toString over those same arguments plus the action id. Callers get
 * an instance from a factory and may chain optional setters before using it.
 */
package com.calralia.ui.store;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvania.calralia.R;

import com.calralia.common.io.model.PackageDetail;

import java.io.Serializable;
import java.util.HashMap;

public abstract class StoreFragmentDirections {
    /**
     * Carries only the action id, so its getArguments() yields an empty Bundle.
     */
    public static NavDirections actionToPackageCategory() {
        return new ActionOnlyNavDirections(R.id.action_to_package_category);
    }

    /**
     * packageId is not null-checked; a null is stored and later written to the Bundle as a null
     * string.
     */
    public static ActionToPackageDetail actionToPackageDetail(String packageId) {
        return new ActionToPackageDetail(packageId);
    }

    public static ActionToPackageListing actionToPackageListing(
        PackageDetail packageDetail) {
        return new ActionToPackageListing(packageDetail);
    }

    public static NavDirections actionToSearch() {
        return new ActionOnlyNavDirections(R.id.action_to_search);
    }

    public static NavDirections actionToZenvedex() {
        return new ActionOnlyNavDirections(R.id.action_to_zenvedex);
    }

    public static NavDirections actionToCheckout() {
        return new ActionOnlyNavDirections(R.id.action_to_checkout);
    }

    /**
     * Throws IllegalArgumentException if simType is null; simId is a primitive and so is always
     * present.
     */
    public static ActionToBriveDex actionToBriveDex(int simId, String simType) {
        return new ActionToBriveDex(simId, simType);
    }

    public static NavDirections actionToKycStart() {
        return new ActionOnlyNavDirections(R.id.action_to_kyc_start);
    }

    /**
     * Only packageId and isDestinationRequired are set here; the two optional flags start unset
     * and read as false.
     */
    public static ToKycDetail actionToKyc(String packageId,
        boolean isDestinationRequired) {
        return new ToKycDetail(packageId,isDestinationRequired);
    }

    public static class ActionToPackageDetail implements NavDirections {
        /**
         * Raw map from Bundle key to boxed value; a key stored with a null value still counts as
         * present in equals and getArguments().
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public String getPackageId() {
            return (String) arguments.get("package_id");
        }

        private ActionToPackageDetail(String packageId) {
            arguments.put("package_id", packageId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // The constructor always puts this key, so the check passes even for a null id, and
            // putString then stores null.
            if (arguments.containsKey("package_id")) {
                String packageId = (String) arguments.get("package_id");
                __outArguments.putString("package_id", packageId);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_package_detail;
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

            ActionToPackageDetail that = (ActionToPackageDetail) object;
            if (arguments.containsKey("package_id") != that.arguments.containsKey("package_id")) {
                return false;
            }
            // Null-aware comparison: two null ids are equal, while a null id and a non-null id are
            // not.
            if (getPackageId() != null ?
                !getPackageId().equals(that.getPackageId()) :
                that.getPackageId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Worked example: with a null packageId the result goes 31 * 1 + 0 = 31, then 31 * 31
            // + actionId = 961 + actionId; int overflow just wraps, which is harmless for a hash.
            int result = 1;
            result = 31 * result + (getPackageId() != null ? getPackageId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionToPackageDetail(actionId=" + getActionId() + "){" +
                "packageId=" + getPackageId() +
                "}";
        }
    }

    public static class ActionToBriveDex implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public int getSimId() {
            // The cast unboxes the stored Integer; it never meets null because the constructor
            // puts simId first.
            return (int) arguments.get("simId");
        }

        private ActionToBriveDex(int simId, String simType) {
            // simId is stored before the null check, but a throw discards the whole object, so no
            // half-filled instance is returned.
            arguments.put("simId", simId);
            if (simType == null) {
                throw new IllegalArgumentException("Argument \"simType\" is marked as " +
                    "non-null but was passed a null value.");
            }
            arguments.put("simType", simType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("simId")) {
                int simId = (int) arguments.get("simId");
                __outArguments.putInt("simId", simId);
            }
            if (arguments.containsKey("simType")) {
                String simType = (String) arguments.get("simType");
                __outArguments.putString("simType", simType);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            // Navigation matches on this id, action_to_sim_detail, not on the class name.
            return R.id.action_to_sim_detail;
        }

        @SuppressWarnings("unchecked")
        public String getSimType() {
            return (String) arguments.get("simType");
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

            ActionToBriveDex that = (ActionToBriveDex) object;
            // Key presence is compared before values, so an entry missing on one side never
            // matches a default on the other.
            if (arguments.containsKey("simId") != that.arguments.containsKey("simId")) {
                return false;
            }
            if (getSimId() != that.getSimId()) {
                return false;
            }
            if (arguments.containsKey("simType") != that.arguments.containsKey("simType")) {
                return false;
            }
            if (getSimType() != null ?
                !getSimType().equals(that.getSimType()) :
                that.getSimType() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: simId 5 and simType null give 31 + 5 = 36, then 36 * 31 + 0 = 1116, then
            // 1116 * 31 + actionId = 34596 + actionId.
            result = 31 * result + getSimId();
            result = 31 * result + (getSimType() != null ? getSimType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // For the example above this prints ActionToBriveDex(actionId=<id>){simId=5,
            // simType=null}.
            return "ActionToBriveDex(actionId=" + getActionId() + "){" +
                "simId=" + getSimId() +
                ", simType=" + getSimType() +
                "}";
        }
    }

    public static class ActionToPackageListing implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public PackageDetail getPackageDetail() {
            return (PackageDetail) arguments.get("package_detail");
        }

        private ActionToPackageListing(PackageDetail packageDetail) {
            // No null check: a null PackageDetail is kept and later goes down the Parcelable
            // branch of getArguments().
            arguments.put("package_detail", packageDetail);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("package_detail")) {
                PackageDetail packageDetail =
                    (PackageDetail) arguments.get("package_detail");
                // A null value is stored as a Parcelable; otherwise the type decides.
                if (Parcelable.class.isAssignableFrom(PackageDetail.class) || packageDetail == null) {
                    // The class test depends only on PackageDetail's declared type, so every
                    // non-null value takes the same branch; Parcelable.class.cast(null) returns
                    // null, so a null detail is written as a null Parcelable even if the type is
                    // only Serializable.
                    __outArguments.putParcelable("package_detail", (Parcelable) Parcelable.class.cast(packageDetail));
                } else if (Serializable.class.isAssignableFrom(PackageDetail.class)) {
                    __outArguments.putSerializable("package_detail", (Serializable) Serializable.class.cast(packageDetail));
                } else {
                    // Reached only for a non-null value whose type is neither Parcelable nor
                    // Serializable; the exception propagates out of getArguments() to its caller.
                    throw new UnsupportedOperationException(PackageDetail.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_package_listing;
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

            ActionToPackageListing that = (ActionToPackageListing) object;
            if (arguments.containsKey("package_detail") !=
                that.arguments.containsKey("package_detail")) {
                return false;
            }
            // Relies on PackageDetail.equals; without an override, this compares object identity.
            if (getPackageDetail() != null ?
                !getPackageDetail().equals(that.getPackageDetail()) :
                that.getPackageDetail() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPackageDetail() != null ? getPackageDetail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionToPackageListing(actionId=" + getActionId() + "){" +
                "packageDetail=" + getPackageDetail() +
                "}";
        }
    }

    public static class ToKycDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public String getPackageId() {
            return (String) arguments.get("packageId");
        }

        private ToKycDetail(String packageId, boolean isDestinationRequired) {
            // Both required arguments go in unconditionally, so their keys are always present; a
            // null packageId is stored as it is.
            arguments.put("packageId", packageId);
            arguments.put("isDestinationRequired", isDestinationRequired);
        }

        @SuppressWarnings("unchecked")
        public boolean isDestinationRequired() {
            // Unboxes the stored Boolean; the constructor always stores it, so the cast never sees
            // null.
            return (boolean) arguments.get("isDestinationRequired");
        }

        @SuppressWarnings("unused")
        public ToKycDetail setFromOnetimeList(boolean isFromOnetimeList) {
            // Returns this so the call can be chained onto actionToKyc(...); calling it again
            // overwrites the earlier value.
            this.arguments.put("is_from_onetime_list", isFromOnetimeList);

            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("packageId")) {
                String packageId = (String) arguments.get("packageId");
                __outArguments.putString("packageId", packageId);
            }
            if (arguments.containsKey("isDestinationRequired")) {
                boolean isDestinationRequired = (boolean) arguments.get("isDestinationRequired");
                __outArguments.putBoolean("isDestinationRequired", isDestinationRequired);
            }

            // The optional flags are always written and default to false, so the Bundle holds both
            // keys whether or not they were set.
            if (arguments.containsKey("is_inside_viewpager")) {
                __outArguments.putBoolean("is_inside_viewpager",(boolean) arguments.get("is_inside_viewpager"));
            } else {
                __outArguments.putBoolean("is_inside_viewpager",false);
            }

            if (arguments.containsKey("is_from_onetime_list")) {
                __outArguments.putBoolean("is_from_onetime_list",(boolean) arguments.get("is_from_onetime_list"));
            } else {
                __outArguments.putBoolean("is_from_onetime_list",false);
            }

            return __outArguments;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_kyc;
        }

        @SuppressWarnings("unused")
        public boolean isInsideViewpager() {
            // Unset flags default to false, as in getArguments().
            Object value = arguments.get("is_inside_viewpager");
            // The null check avoids unboxing a missing entry, which would throw
            // NullPointerException.
            return value != null && (boolean) value;
        }

        @SuppressWarnings("unused")
        public boolean isFromOnetimeList() {
            Object value = arguments.get("is_from_onetime_list");
            return value != null && (boolean) value;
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

            ToKycDetail that = (ToKycDetail) object;
            if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
                return false;
            }
            if (getPackageId() != null ?
                !getPackageId().equals(that.getPackageId()) :
                that.getPackageId() != null) {
                return false;
            }
            if (arguments.containsKey("isDestinationRequired") !=
                that.arguments.containsKey("isDestinationRequired")) {
                return false;
            }
            if (isDestinationRequired() != that.isDestinationRequired()) {
                return false;
            }

            // Presence is compared as well as value, so a flag set to false explicitly makes the
            // object unequal to one where it was never set. Both still give the same Bundle and
            // hashCode.
            if (arguments.containsKey("is_inside_viewpager") !=
                that.arguments.containsKey("is_inside_viewpager")) {
                return false;
            }
            if (isInsideViewpager() != that.isInsideViewpager()) {
                return false;
            }

            if (arguments.containsKey("is_from_onetime_list") !=
                that.arguments.containsKey("is_from_onetime_list")) {
                return false;
            }
            if (isFromOnetimeList() != that.isFromOnetimeList()) {
                return false;
            }

            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPackageId() != null ? getPackageId().hashCode() : 0);
            // Booleans add 1 or 0. Example: a null packageId, isDestinationRequired true and both
            // flags false give 31, 962, 29822 and 924482, then 28658942 + actionId.
            result = 31 * result + (isDestinationRequired() ? 1 : 0);
            result = (31 * result) + (isInsideViewpager() ? 1 : 0);
            result = (31 * result) + (isFromOnetimeList() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The optional flags are read through their getters, so unset flags print as false.
            return "ToKycDetail(actionId=" + getActionId() + "){" +
                "packageId=" + getPackageId() +
                ", isDestinationRequired=" + isDestinationRequired() +
                ", isInsideViewpager=" + isInsideViewpager() +
                ", isFromOnetimeList=" + isFromOnetimeList() +
                "}";
        }
    }
}
