/*
 * Builds the navigation action to the secure checkout screen and packs its arguments into a
 * Bundle. actionToSecureCheckout returns an empty action, the chained setters fill a private map,
 * and getArguments turns that map into a Bundle with a default for each unset key. equals,
 * hashCode and toString read the same map but treat unset keys differently.
 */
package com.calralia.ui.checkout.devicecompatibility;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.resources3.ActionIds;

import java.util.HashMap;

public abstract class SecureCheckoutDirections {
  public static ActionToSecureCheckout actionToSecureCheckout() {
    return new ActionToSecureCheckout();
  }

  public static class ActionToSecureCheckout implements NavDirections {
    /**
     * Holds only the keys set through a setter; unset keys are absent here rather than defaulted.
     */
    private final HashMap arguments = new HashMap();

    private ActionToSecureCheckout() {
    }

    /**
     * Each setter returns this so calls can be chained; calling one twice overwrites the earlier
     * value.
     */
    public ActionToSecureCheckout setPackageId(int packageId) {
      this.arguments.put("package_id", packageId);
      return this;
    }

    public ActionToSecureCheckout setIsTopup(boolean isTopup) {
      this.arguments.put("is_topup", isTopup);
      return this;
    }

    public ActionToSecureCheckout setIsFreemium(boolean isFreemium) {
      this.arguments.put("is_freemium", isFreemium);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Example: after setPackageId(7) alone the bundle holds package_id 7, sim_id 0, is_topup
      // false and is_freemium false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("package_id")) {
        int packageId = (int) arguments.get("package_id");
        __result.putInt("package_id", packageId);
      } else {
        __result.putInt("package_id", 0);
      }
      if (arguments.containsKey("sim_id")) {
        int simId = (int) arguments.get("sim_id");
        __result.putInt("sim_id", simId);
      } else {
        __result.putInt("sim_id", 0);
      }
      if (arguments.containsKey("is_topup")) {
        boolean isTopup = (boolean) arguments.get("is_topup");
        __result.putBoolean("is_topup", isTopup);
      } else {
        __result.putBoolean("is_topup", false);
      }
      if (arguments.containsKey("is_freemium")) {
        boolean isFreemium = (boolean) arguments.get("is_freemium");
        __result.putBoolean("is_freemium", isFreemium);
      } else {
        __result.putBoolean("is_freemium", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id comes from the shared ActionIds table and does not depend on the arguments.
      return ActionIds.actionToSecureCheckout;
    }

    @SuppressWarnings("unchecked")
    public int getPackageId() {
      // Unboxes the stored value, so calling this before setPackageId throws NullPointerException;
      // getArguments is the way to read with defaults.
      return (int) arguments.get("package_id");
    }

    @SuppressWarnings("unchecked")
    public int getSimId() {
      return (int) arguments.get("sim_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTopup() {
      return (boolean) arguments.get("is_topup");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFreemium() {
      return (boolean) arguments.get("is_freemium");
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSecureCheckout that = (ActionToSecureCheckout) object;
      // Each key is compared first by presence and then by value, and the action id is compared
      // last.
      if (arguments.containsKey("package_id") != that.arguments.containsKey("package_id")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("sim_id") != that.arguments.containsKey("sim_id")) {
        return false;
      }
      if (arguments.containsKey("sim_id") && getSimId() != that.getSimId()) {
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

    @Override
    public int hashCode() {
      int result = 1;
      // package_id and sim_id count as 0 when unset; the other keys must be set, as for the getters.
      result = 31 * result + (arguments.containsKey("package_id") ? getPackageId() : 0);
      result = 31 * result + (arguments.containsKey("sim_id") ? getSimId() : 0);
      result = 31 * result + (getIsTopup() ? 1 : 0);
      result = 31 * result + (getIsFreemium() ? 1 : 0);
      // Example: package 7, sim unset, topup false and freemium true reach 1132059 before this
      // step, which then gives 1132059 * 31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the stored values directly, so unset keys print as null.
      return "ActionToSecureCheckout(actionId=" + getActionId() + "){"
          + "packageId=" + arguments.get("package_id")
          + ", simId=" + arguments.get("sim_id")
          + ", isTopup=" + arguments.get("is_topup")
          + ", isFreemium=" + arguments.get("is_freemium")
          + "}";
    }
  }
}
