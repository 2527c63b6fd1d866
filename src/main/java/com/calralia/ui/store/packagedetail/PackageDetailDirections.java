/*
 * Builds navigation directions from the package detail screen to four destinations, each a
 * NavDirections type that keeps its arguments in a private map keyed by the Bundle key names. A
 * static factory creates each type with its required values, chainable setters add optional
 * values, and getArguments copies the map into a fresh Bundle, writing false or 0 for any optional
 * key that was never set. getActionId returns the action id from ResourceIdsC, and equals,
 * hashCode and toString combine the argument values with that id.
 */
package com.calralia.ui.store.packagedetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.resources3.ResourceIdsC;

import com.calralia.kyc.presentation.tips.KycTipsData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static factories and the nested direction types live here; this class holds no state of its
 * own.
 */
public abstract class PackageDetailDirections {
    @NonNull
    public static ActionToDeviceCompatibility toDeviceCompatibility() {
        return new ActionToDeviceCompatibility();
    }

    @NonNull
    public static ActionToSecureCheckout toSecureCheckout() {
        return new ActionToSecureCheckout();
    }

    @NonNull
    public static ToKycDetail toKycDetail(@NonNull String packageId,
            boolean isDestinationRequired) {
        return new ToKycDetail(packageId, isDestinationRequired);
    }

    @NonNull
    public static ToKycTips toKycTips(@NonNull KycTipsData kycTipsData) {
        return new ToKycTips(kycTipsData);
    }

    /**
     * Directions to the KYC detail screen: packageId and isDestinationRequired are required,
     * is_from_onetime_list is optional, and is_inside_viewpager has only its Bundle default.
     */
    public static class ToKycDetail implements NavDirections {
        /**
         * Raw map from Bundle key to boxed value; the same literal keys must match across the
         * constructor, setters, getArguments, getters and equals, or a value stops reaching the
         * Bundle without any error.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Unlike ToKycTips, packageId is stored without a null check, so a null here reaches the
         * Bundle as a null String.
         */
        private ToKycDetail(@NonNull String packageId, boolean isDestinationRequired) {
            this.arguments.put("packageId", packageId);
            this.arguments.put("isDestinationRequired", isDestinationRequired);
        }

        @NonNull
        public ToKycDetail setFromOnetimeList(boolean isFromOnetimeList) {
            this.arguments.put("is_from_onetime_list", isFromOnetimeList);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("packageId")) {
                __result.putString("packageId", (String) this.arguments.get("packageId"));
            }

            if (this.arguments.containsKey("isDestinationRequired")) {
                __result.putBoolean("isDestinationRequired", (Boolean) this.arguments.get("isDestinationRequired"));
            }

            if (this.arguments.containsKey("is_inside_viewpager")) {
                __result.putBoolean("is_inside_viewpager", (Boolean) this.arguments.get("is_inside_viewpager"));
            } else {
                __result.putBoolean("is_inside_viewpager", false);
            }

            if (this.arguments.containsKey("is_from_onetime_list")) {
                __result.putBoolean("is_from_onetime_list", (Boolean) this.arguments.get("is_from_onetime_list"));
            } else {
                __result.putBoolean("is_from_onetime_list", false);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIdsC.toKycDetail;
        }

        @NonNull
        public String getPackageId() {
            return (String) this.arguments.get("packageId");
        }

        public boolean isDestinationRequired() {
            return (Boolean) this.arguments.get("isDestinationRequired");
        }

        /**
         * Nothing ever puts is_inside_viewpager in the map, so this reads false, the getArguments
         * default. equals, hashCode and toString call this getter.
         */
        public boolean isInsideViewpager() {
            return Boolean.TRUE.equals(this.arguments.get("is_inside_viewpager"));
        }

        /**
         * Reads false unless setFromOnetimeList was called first, as getArguments defaults the
         * same key to false.
         */
        public boolean isFromOnetimeList() {
            return Boolean.TRUE.equals(this.arguments.get("is_from_onetime_list"));
        }

        @Override
        public boolean equals(Object object) {
            // Compares each key in two steps, first whether both maps contain it and then the
            // getter value, and finally the action id. Because of the presence step,
            // toKycDetail("p1", true).setFromOnetimeList(false) is not equal to toKycDetail("p1",
            // true), even though both produce the same Bundle.
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PackageDetailDirections.ToKycDetail that = (PackageDetailDirections.ToKycDetail) object;
                if (this.arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
                    return false;
                } else if (this.getPackageId() != null ? !this.getPackageId().equals(that.getPackageId()) : that.getPackageId() != null) {
                    return false;
                } else if (this.arguments.containsKey("isDestinationRequired") != that.arguments.containsKey("isDestinationRequired")) {
                    return false;
                } else if (this.isDestinationRequired() != that.isDestinationRequired()) {
                    return false;
                } else if (this.arguments.containsKey("is_inside_viewpager") != that.arguments.containsKey("is_inside_viewpager")) {
                    return false;
                } else if (this.isInsideViewpager() != that.isInsideViewpager()) {
                    return false;
                } else if (this.arguments.containsKey("is_from_onetime_list") != that.arguments.containsKey("is_from_onetime_list")) {
                    return false;
                } else if (this.isFromOnetimeList() != that.isFromOnetimeList()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses getter values only, never key presence, so the two objects in the equals
            // example share a hash code; equal objects still always hash alike, while equals may
            // tell these two apart.
            result = 31 * result + (this.getPackageId() != null ? this.getPackageId().hashCode() : 0);
            result = 31 * result + (this.isDestinationRequired() ? 1 : 0);
            result = 31 * result + (this.isInsideViewpager() ? 1 : 0);
            result = 31 * result + (this.isFromOnetimeList() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints getter values, so unset optional flags show as false rather than as absent.
            return "ToKycDetail(actionId=" + this.getActionId() + "){packageId=" + this.getPackageId() + ", isDestinationRequired=" + this.isDestinationRequired() + ", isInsideViewpager=" + this.isInsideViewpager() + ", isFromOnetimeList=" + this.isFromOnetimeList() + "}";
        }
    }

    /**
     * Directions to the KYC tips screen, carrying a required KycTipsData plus two optional flags
     * that default to false in the Bundle.
     */
    public static class ToKycTips implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToKycTips(@NonNull KycTipsData kycTipsData) {
            // The @NonNull annotation alone does not stop a null at run time; this check is what
            // keeps getKycTipsData from returning null.
            if (kycTipsData == null) {
                throw new IllegalArgumentException("Argument \"kycTipsData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("kycTipsData", kycTipsData);
            }
        }

        @NonNull
        public PackageDetailDirections.ToKycTips setOneTime(boolean isOneTime) {
            // Stored under is_one_time; repeated calls overwrite, and the object is returned for
            // chaining.
            this.arguments.put("is_one_time", isOneTime);
            return this;
        }

        @NonNull
        public PackageDetailDirections.ToKycTips setDestinationRequired(boolean isDestinationRequired) {
            // Stored under is_destination_required, a different key from the isDestinationRequired
            // key that ToKycDetail uses.
            this.arguments.put("is_destination_required", isDestinationRequired);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Copies the tips object and both flags into a new Bundle, defaulting unset flags to
            // false.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("kycTipsData")) {
                KycTipsData kycTipsData = (KycTipsData) this.arguments.get("kycTipsData");
                // The branch depends on the declared KycTipsData type, not on the instance, so
                // every call takes the same path: putParcelable when the type implements
                // Parcelable, otherwise putSerializable.
                if (Parcelable.class.isAssignableFrom(KycTipsData.class) || kycTipsData == null) {
                    __result.putParcelable("kycTipsData", (Parcelable) Parcelable.class.cast(kycTipsData));
                } else {
                    if (!Serializable.class.isAssignableFrom(KycTipsData.class)) {
                        // Reached only when KycTipsData implements neither interface; the failure
                        // then surfaces on each getArguments call, not when the directions are
                        // built.
                        throw new UnsupportedOperationException(KycTipsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("kycTipsData", (Serializable) Serializable.class.cast(kycTipsData));
                }
            }

            if (this.arguments.containsKey("is_one_time")) {
                __result.putBoolean("is_one_time", (Boolean) this.arguments.get("is_one_time"));
            } else {
                __result.putBoolean("is_one_time", false);
            }

            if (this.arguments.containsKey("is_destination_required")) {
                __result.putBoolean("is_destination_required", (Boolean) this.arguments.get("is_destination_required"));
            } else {
                __result.putBoolean("is_destination_required", false);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIdsC.toKycTips;
        }

        @NonNull
        public KycTipsData getKycTipsData() {
            // Never null, because the constructor refuses a null value and no setter replaces this
            // entry.
            return (KycTipsData) this.arguments.get("kycTipsData");
        }

        /**
         * Reads false unless setOneTime was called, the same default as getArguments.
         */
        public boolean isOneTime() {
            return Boolean.TRUE.equals(this.arguments.get("is_one_time"));
        }

        /**
         * Reads false unless setDestinationRequired was called. equals, hashCode and toString call
         * this getter.
         */
        public boolean isDestinationRequired() {
            return Boolean.TRUE.equals(this.arguments.get("is_destination_required"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PackageDetailDirections.ToKycTips that = (PackageDetailDirections.ToKycTips) object;
                // Same pattern as ToKycDetail.equals: presence then value for each key, so
                // setOneTime(false) and never calling setOneTime give unequal objects with
                // identical Bundles.
                if (this.arguments.containsKey("kycTipsData") != that.arguments.containsKey("kycTipsData")) {
                    return false;
                } else if (this.getKycTipsData() != null ? !this.getKycTipsData().equals(that.getKycTipsData()) : that.getKycTipsData() != null) {
                    return false;
                } else if (this.arguments.containsKey("is_one_time") != that.arguments.containsKey("is_one_time")) {
                    return false;
                } else if (this.isOneTime() != that.isOneTime()) {
                    return false;
                } else if (this.arguments.containsKey("is_destination_required") != that.arguments.containsKey("is_destination_required")) {
                    return false;
                } else if (this.isDestinationRequired() != that.isDestinationRequired()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The result depends on KycTipsData.hashCode, which must agree with KycTipsData.equals
            // for equal directions to hash alike.
            result = 31 * result + (this.getKycTipsData() != null ? this.getKycTipsData().hashCode() : 0);
            result = 31 * result + (this.isOneTime() ? 1 : 0);
            result = 31 * result + (this.isDestinationRequired() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToKycTips(actionId=" + this.getActionId() + "){kycTipsData=" + this.getKycTipsData() + ", isOneTime=" + this.isOneTime() + ", isDestinationRequired=" + this.isDestinationRequired() + "}";
        }
    }

    /**
     * Directions to secure checkout with four Bundle keys, all optional; package_id and sim_id
     * default to 0 and both flags to false.
     */
    public static class ActionToSecureCheckout implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToSecureCheckout() {
        }

        @NonNull
        public PackageDetailDirections.ActionToSecureCheckout setPackageId(int packageId) {
            // The int is boxed to Integer, which getArguments and getPackageId cast back.
            this.arguments.put("package_id", packageId);
            return this;
        }

        @NonNull
        public PackageDetailDirections.ActionToSecureCheckout setTopup(boolean isTopup) {
            this.arguments.put("is_topup", isTopup);
            return this;
        }

        @NonNull
        public PackageDetailDirections.ActionToSecureCheckout setFreemium(boolean isFreemium) {
            this.arguments.put("is_freemium", isFreemium);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // For toSecureCheckout().setPackageId(42).setTopup(true) the Bundle holds package_id
            // 42, sim_id 0, is_topup true and is_freemium false; sim_id has no setter, so it is
            // always written as 0.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("package_id")) {
                __result.putInt("package_id", (Integer) this.arguments.get("package_id"));
            } else {
                __result.putInt("package_id", 0);
            }

            if (this.arguments.containsKey("sim_id")) {
                __result.putInt("sim_id", (Integer) this.arguments.get("sim_id"));
            } else {
                __result.putInt("sim_id", 0);
            }

            if (this.arguments.containsKey("is_topup")) {
                __result.putBoolean("is_topup", (Boolean) this.arguments.get("is_topup"));
            } else {
                __result.putBoolean("is_topup", false);
            }

            if (this.arguments.containsKey("is_freemium")) {
                __result.putBoolean("is_freemium", (Boolean) this.arguments.get("is_freemium"));
            } else {
                __result.putBoolean("is_freemium", false);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIdsC.actionToSecureCheckout;
        }

        /**
         * Returns 0 if setPackageId was never called, matching the Bundle default.
         */
        public int getPackageId() {
            return this.arguments.containsKey("package_id") ? (Integer) this.arguments.get("package_id") : 0;
        }

        /**
         * sim_id is never put in the map, so this always returns the 0 default.
         */
        public int getSimId() {
            return this.arguments.containsKey("sim_id") ? (Integer) this.arguments.get("sim_id") : 0;
        }

        public boolean isTopup() {
            return (Boolean) this.arguments.get("is_topup");
        }

        public boolean isFreemium() {
            return (Boolean) this.arguments.get("is_freemium");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PackageDetailDirections.ActionToSecureCheckout that = (PackageDetailDirections.ActionToSecureCheckout) object;
                // As in the other types, key presence counts: setPackageId(0) and no setPackageId
                // call both read 0 but compare unequal.
                if (this.arguments.containsKey("package_id") != that.arguments.containsKey("package_id")) {
                    return false;
                } else if (this.getPackageId() != that.getPackageId()) {
                    return false;
                } else if (this.arguments.containsKey("sim_id") != that.arguments.containsKey("sim_id")) {
                    return false;
                } else if (this.getSimId() != that.getSimId()) {
                    return false;
                } else if (this.arguments.containsKey("is_topup") != that.arguments.containsKey("is_topup")) {
                    return false;
                } else if (this.isTopup() != that.isTopup()) {
                    return false;
                } else if (this.arguments.containsKey("is_freemium") != that.arguments.containsKey("is_freemium")) {
                    return false;
                } else if (this.isFreemium() != that.isFreemium()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Adds the int values straight into the running total, and overflow wraps. With
            // packageId 42 and simId 0, the first two steps give 31 + 42 = 73, then 73 * 31 + 0 =
            // 2263.
            result = 31 * result + this.getPackageId();
            result = 31 * result + this.getSimId();
            result = 31 * result + (this.isTopup() ? 1 : 0);
            result = 31 * result + (this.isFreemium() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Labels follow the getter names, so sim_id appears as simId.
            return "ActionToSecureCheckout(actionId=" + this.getActionId() + "){packageId=" + this.getPackageId() + ", simId=" + this.getSimId() + ", isTopup=" + this.isTopup() + ", isFreemium=" + this.isFreemium() + "}";
        }
    }

    /**
     * Directions to device compatibility with an optional package value stored under
     * sim_package_id and an optional freemium flag.
     */
    public static class ActionToDeviceCompatibility implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToDeviceCompatibility() {
        }

        @NonNull
        public PackageDetailDirections.ActionToDeviceCompatibility setZentaLixId(int zentaLixId) {
            // The setter name and the map key differ; the key sim_package_id is the one written to
            // the Bundle and read back by getZentaLixId and equals.
            this.arguments.put("sim_package_id", zentaLixId);
            return this;
        }

        @NonNull
        public PackageDetailDirections.ActionToDeviceCompatibility setFreemium(boolean isFreemium) {
            this.arguments.put("is_freemium", isFreemium);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // For toDeviceCompatibility().setZentaLixId(7) the Bundle holds sim_package_id 7 and
            // is_freemium false.
            if (this.arguments.containsKey("sim_package_id")) {
                __result.putInt("sim_package_id", (Integer) this.arguments.get("sim_package_id"));
            } else {
                __result.putInt("sim_package_id", 0);
            }

            if (this.arguments.containsKey("is_freemium")) {
                __result.putBoolean("is_freemium", (Boolean) this.arguments.get("is_freemium"));
            } else {
                __result.putBoolean("is_freemium", false);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIdsC.actionToDeviceCompatibility;
        }

        /**
         * Returns 0 unless setZentaLixId was called first, matching the Bundle default.
         */
        public int getZentaLixId() {
            return this.arguments.containsKey("sim_package_id") ? (Integer) this.arguments.get("sim_package_id") : 0;
        }

        public boolean isFreemium() {
            return (Boolean) this.arguments.get("is_freemium");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PackageDetailDirections.ActionToDeviceCompatibility that = (PackageDetailDirections.ActionToDeviceCompatibility) object;
                // Checks presence and then value for sim_package_id and is_freemium, then the
                // action id.
                if (this.arguments.containsKey("sim_package_id") != that.arguments.containsKey("sim_package_id")) {
                    return false;
                } else if (this.getZentaLixId() != that.getZentaLixId()) {
                    return false;
                } else if (this.arguments.containsKey("is_freemium") != that.arguments.containsKey("is_freemium")) {
                    return false;
                } else if (this.isFreemium() != that.isFreemium()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With zentaLixId 7 the first step gives 31 * 1 + 7 = 38 before the flag and the
            // action id are folded in.
            result = 31 * result + this.getZentaLixId();
            result = 31 * result + (this.isFreemium() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Labels the value simPackageId after the Bundle key, not after the getter name.
            return "ActionToDeviceCompatibility(actionId=" + this.getActionId() + "){simPackageId=" + this.getZentaLixId() + ", isFreemium=" + this.isFreemium() + "}";
        }
    }
}
