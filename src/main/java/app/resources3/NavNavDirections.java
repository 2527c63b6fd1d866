/*
 * Builds navigation directions for six actions, each pairing an action id from ActionIds with its
 * arguments. The static factories are the only way to create them, because every nested class has
 * a private constructor. Actions without arguments use ActionOnlyNavDirections. The four nested
 * classes keep their arguments in a per-instance HashMap keyed by Bundle key names, and
 * getArguments copies that map into a new Bundle on each call. Their equals, hashCode and toString
 * read the same map through the typed getters and include the action id.
 */
package app.resources3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralia.common.io.model.PackageDetail;

import java.io.Serializable;
import java.util.HashMap;

public abstract class NavNavDirections {

  /**
   * Carries only the action id, so the destination receives no arguments from it.
   */
  public static NavDirections actionToDefault() {
    return new ActionOnlyNavDirections(ActionIds.actionToDefault);
  }

  /**
   * Same argument-free form as actionToDefault; only the action id differs.
   */
  public static NavDirections actionToFreemiumInfo() {
    return new ActionOnlyNavDirections(ActionIds.actionToFreemiumInfo);
  }

  /**
   * All five values are passed in and stored at construction, so none can be left out; only
   * operatorCountrySlug may be null.
   */
  public static ActionToChoosePaymentMethod actionToChoosePaymentMethod(boolean initGooglePay,
      boolean isFromRenewalDialog, @Nullable String operatorCountrySlug,
      boolean isBillToOrganization, int simId) {
    return new ActionToChoosePaymentMethod(initGooglePay, isFromRenewalDialog, operatorCountrySlug,
        isBillToOrganization, simId);
  }

  /**
   * Starts with no stored arguments; values are added afterwards through the chained setters on
   * the returned object.
   */
  public static ActionToSecureCheckout actionToSecureCheckout() {
    return new ActionToSecureCheckout();
  }

  /**
   * packageDetail is stored as given, null included; whether it can go into a Bundle is decided
   * later, in getArguments.
   */
  public static ActionToPackageListing actionToPackageListing(PackageDetail packageDetail) {
    return new ActionToPackageListing(packageDetail);
  }

  /**
   * The id is a String here and may be null.
   */
  public static ActionToPackageDetail actionToPackageDetail(@Nullable String packageId) {
    return new ActionToPackageDetail(packageId);
  }

  /**
   * Directions for the payment-method action. It has five fixed arguments with no setters, so they
   * cannot change after construction.
   */
  public static class ActionToChoosePaymentMethod implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value; each getter casts its entry back to the declared
     * type.
     */
    private final HashMap arguments = new HashMap();

    private ActionToChoosePaymentMethod(boolean initGooglePay, boolean isFromRenewalDialog,
        @Nullable String operatorCountrySlug, boolean isBillToOrganization, int simId) {
      // The constructor writes all five keys, so every containsKey check in getArguments and
      // equals is true for instances of this class.
      this.arguments.put("initGooglePay", initGooglePay);
      this.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
      this.arguments.put("operatorCountrySlug", operatorCountrySlug);
      this.arguments.put("isBillToOrganization", isBillToOrganization);
      this.arguments.put("simId", simId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing it does not affect this object. Each key
      // is copied with the Bundle put method that matches its type.
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("initGooglePay")) {
        boolean initGooglePay = (boolean) this.arguments.get("initGooglePay");
        __result.putBoolean("initGooglePay", initGooglePay);
      }
      if (this.arguments.containsKey("isFromRenewalDialog")) {
        boolean isFromRenewalDialog = (boolean) this.arguments.get("isFromRenewalDialog");
        __result.putBoolean("isFromRenewalDialog", isFromRenewalDialog);
      }
      if (this.arguments.containsKey("operatorCountrySlug")) {
        String operatorCountrySlug = (String) this.arguments.get("operatorCountrySlug");
        // A null slug is still written under its key, so the Bundle holds the key with a null
        // value rather than lacking it.
        __result.putString("operatorCountrySlug", operatorCountrySlug);
      }
      if (this.arguments.containsKey("isBillToOrganization")) {
        boolean isBillToOrganization = (boolean) this.arguments.get("isBillToOrganization");
        __result.putBoolean("isBillToOrganization", isBillToOrganization);
      }
      if (this.arguments.containsKey("simId")) {
        // Unboxes the stored Integer; simId is stored from an int, so the entry is never null.
        int simId = (int) this.arguments.get("simId");
        __result.putInt("simId", simId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.actionToChoosePaymentMethod;
    }

    @SuppressWarnings("unchecked")
    public boolean getInitGooglePay() {
      return (boolean) this.arguments.get("initGooglePay");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromRenewalDialog() {
      return (boolean) this.arguments.get("isFromRenewalDialog");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getOperatorCountrySlug() {
      return (String) this.arguments.get("operatorCountrySlug");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsBillToOrganization() {
      return (boolean) this.arguments.get("isBillToOrganization");
    }

    @SuppressWarnings("unchecked")
    public int getSimId() {
      return (int) this.arguments.get("simId");
    }

    /**
     * Checks key presence and then value for each argument in constructor order, and finally the
     * action id; the first difference returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToChoosePaymentMethod that = (ActionToChoosePaymentMethod) object;
      if (arguments.containsKey("initGooglePay") != that.arguments.containsKey("initGooglePay")) {
        return false;
      }
      if (getInitGooglePay() != that.getInitGooglePay()) {
        return false;
      }
      if (arguments.containsKey("isFromRenewalDialog") != that.arguments
          .containsKey("isFromRenewalDialog")) {
        return false;
      }
      if (getIsFromRenewalDialog() != that.getIsFromRenewalDialog()) {
        return false;
      }
      if (arguments.containsKey("operatorCountrySlug") != that.arguments
          .containsKey("operatorCountrySlug")) {
        return false;
      }
      // Null-safe comparison: two null slugs count as equal, and a null slug against a non-null
      // one does not.
      if (getOperatorCountrySlug() != null ? !getOperatorCountrySlug()
          .equals(that.getOperatorCountrySlug()) : that.getOperatorCountrySlug() != null) {
        return false;
      }
      if (arguments.containsKey("isBillToOrganization") != that.arguments
          .containsKey("isBillToOrganization")) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the arguments with multiplier 31, counting booleans as 1 or 0 and a null slug as 0.
     * With both flags false, a null slug, isBillToOrganization false and simId 0, the result goes
     * 31, 961, 29791, 923521, 28629151, then ends as 887503681 plus the action id. Larger values
     * wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInitGooglePay() ? 1 : 0);
      result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
      result = 31 * result + (getOperatorCountrySlug() != null ? getOperatorCountrySlug().hashCode() : 0);
      result = 31 * result + (getIsBillToOrganization() ? 1 : 0);
      result = 31 * result + getSimId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id, then each argument as name=value; a null slug prints as null.
      return "ActionToChoosePaymentMethod(actionId=" + getActionId() + "){"
          + "initGooglePay=" + getInitGooglePay()
          + ", isFromRenewalDialog=" + getIsFromRenewalDialog()
          + ", operatorCountrySlug=" + getOperatorCountrySlug()
          + ", isBillToOrganization=" + getIsBillToOrganization()
          + ", simId=" + getSimId()
          + "}";
    }
  }

  /**
   * Directions for the secure-checkout action. Its four arguments are optional and are set one at
   * a time through setters that return this object, so the calls can be chained.
   */
  public static class ActionToSecureCheckout implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToSecureCheckout() {
    }

    /**
     * Stores the id under package_id, replacing any earlier value set for that key.
     */
    @NonNull
    public ActionToSecureCheckout setPackageId(int packageId) {
      this.arguments.put("package_id", packageId);
      return this;
    }

    @NonNull
    public ActionToSecureCheckout setSimId(int simId) {
      this.arguments.put("sim_id", simId);
      return this;
    }

    @NonNull
    public ActionToSecureCheckout setIsTopup(boolean isTopup) {
      this.arguments.put("is_topup", isTopup);
      return this;
    }

    @NonNull
    public ActionToSecureCheckout setIsFreemium(boolean isFreemium) {
      this.arguments.put("is_freemium", isFreemium);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Unlike the other classes, this always writes every key: a value never set falls back to 0
      // for the ints and false for the flags. For example, after only setIsTopup(true) the Bundle
      // holds package_id 0, sim_id 0, is_topup true and is_freemium false.
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("package_id")) {
        int packageId = (int) this.arguments.get("package_id");
        __result.putInt("package_id", packageId);
      } else {
        __result.putInt("package_id", 0);
      }
      if (this.arguments.containsKey("sim_id")) {
        int simId = (int) this.arguments.get("sim_id");
        __result.putInt("sim_id", simId);
      } else {
        __result.putInt("sim_id", 0);
      }
      if (this.arguments.containsKey("is_topup")) {
        boolean isTopup = (boolean) this.arguments.get("is_topup");
        __result.putBoolean("is_topup", isTopup);
      } else {
        __result.putBoolean("is_topup", false);
      }
      if (this.arguments.containsKey("is_freemium")) {
        boolean isFreemium = (boolean) this.arguments.get("is_freemium");
        __result.putBoolean("is_freemium", isFreemium);
      } else {
        __result.putBoolean("is_freemium", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.actionToSecureCheckout;
    }

    /**
     * Reads the map directly, without the defaults that getArguments applies. If setPackageId was
     * never called, the entry is null and unboxing it throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public int getPackageId() {
      return (int) this.arguments.get("package_id");
    }

    /**
     * Like getPackageId, this and the two boolean getters need their setter to have been called
     * first.
     */
    @SuppressWarnings("unchecked")
    public int getSimId() {
      return (int) this.arguments.get("sim_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTopup() {
      return (boolean) this.arguments.get("is_topup");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFreemium() {
      return (boolean) this.arguments.get("is_freemium");
    }

    /**
     * Follows the same key-then-value pattern as ActionToChoosePaymentMethod. An unset key and a
     * key set to its default, such as package_id 0, therefore compare unequal at the containsKey
     * step.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToSecureCheckout that = (ActionToSecureCheckout) object;
      if (arguments.containsKey("package_id") != that.arguments.containsKey("package_id")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("sim_id") != that.arguments.containsKey("sim_id")) {
        return false;
      }
      if (getSimId() != that.getSimId()) {
        return false;
      }
      if (arguments.containsKey("is_topup") != that.arguments.containsKey("is_topup")) {
        return false;
      }
      if (getIsTopup() != that.getIsTopup()) {
        return false;
      }
      if (arguments.containsKey("is_freemium") != that.arguments.containsKey("is_freemium")) {
        return false;
      }
      if (getIsFreemium() != that.getIsFreemium()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with packageId 5, simId 2, isTopup true and isFreemium false: 1 becomes 36, then
     * 1118, 34659 and 1074429, and finally 33307299 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPackageId();
      result = 31 * result + getSimId();
      result = 31 * result + (getIsTopup() ? 1 : 0);
      result = 31 * result + (getIsFreemium() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSecureCheckout(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", simId=" + getSimId()
          + ", isTopup=" + getIsTopup()
          + ", isFreemium=" + getIsFreemium()
          + "}";
    }
  }

  /**
   * Directions for the package-listing action, with a single PackageDetail argument.
   */
  public static class ActionToPackageListing implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToPackageListing(PackageDetail packageDetail) {
      this.arguments.put("package_detail", packageDetail);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present here, because the constructor stores it even when the value is
      // null.
      if (this.arguments.containsKey("package_detail")) {
        PackageDetail packageDetail = (PackageDetail) this.arguments.get("package_detail");
        // The type test is on the declared class PackageDetail, not on the runtime object, so
        // every non-null instance takes the same branch. A null value always takes the Parcelable
        // branch, where casting null succeeds and the key is stored with a null value.
        if (Parcelable.class.isAssignableFrom(PackageDetail.class) || packageDetail == null) {
          __result.putParcelable("package_detail", Parcelable.class.cast(packageDetail));
        } else if (Serializable.class.isAssignableFrom(PackageDetail.class)) {
          __result.putSerializable("package_detail", Serializable.class.cast(packageDetail));
        } else {
          // Reached only when PackageDetail is neither Parcelable nor Serializable; the failure
          // then shows when getArguments is called, not when the directions are created.
          throw new UnsupportedOperationException(PackageDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.actionToPackageListing;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PackageDetail getPackageDetail() {
      return (PackageDetail) this.arguments.get("package_detail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToPackageListing that = (ActionToPackageListing) object;
      if (arguments.containsKey("package_detail") != that.arguments.containsKey("package_detail")) {
        return false;
      }
      // Delegates to PackageDetail.equals and treats two null details as equal.
      if (getPackageDetail() != null ? !getPackageDetail().equals(that.getPackageDetail()) : that.getPackageDetail() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null detail contributes 0; otherwise the result uses PackageDetail.hashCode.
      result = 31 * result + (getPackageDetail() != null ? getPackageDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToPackageListing(actionId=" + getActionId() + "){"
          + "packageDetail=" + getPackageDetail()
          + "}";
    }
  }

  /**
   * Directions for the package-detail action. Its package_id key matches the one in
   * ActionToSecureCheckout but holds a String instead of an int.
   */
  public static class ActionToPackageDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToPackageDetail(@Nullable String packageId) {
      this.arguments.put("package_id", packageId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("package_id")) {
        String packageId = (String) this.arguments.get("package_id");
        // A null id is still stored under the key, as with the slug in
        // ActionToChoosePaymentMethod.
        __result.putString("package_id", packageId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.actionToPackageDetail;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPackageId() {
      return (String) this.arguments.get("package_id");
    }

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
      // Null-safe String comparison: two null ids are equal.
      if (getPackageId() != null ? !getPackageId().equals(that.getPackageId()) : that.getPackageId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null id contributes 0, so the hash is then 961 plus the action id.
      result = 31 * result + (getPackageId() != null ? getPackageId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToPackageDetail(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + "}";
    }
  }
}
