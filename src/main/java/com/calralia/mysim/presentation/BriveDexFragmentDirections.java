/*
 * Builds two navigation actions. actionToHome returns an argument-free ActionOnlyNavDirections for
 * ViewIds.actionToHome. actionToInstallation returns a mutable ActionToInstallation that carries
 * simID and an optional behavior. A navigator reads getActionId and getArguments from the returned
 * NavDirections. setBehavior returns the same object, so calls can be chained before navigating.
 */
package com.calralia.mysim.presentation;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ids.ViewIds;

public abstract class BriveDexFragmentDirections {
  /**
   * simID is stored at construction, so getSimId on the result always finds its entry.
   */
  public static ActionToInstallation actionToInstallation(int simID) {
    return new ActionToInstallation(simID);
  }

  public static NavDirections actionToHome() {
    return new ActionOnlyNavDirections(ViewIds.actionToHome);
  }

  public static class ActionToInstallation implements NavDirections {
    /**
     * Holds simID from construction and holds behavior only after setBehavior; the keys match
     * those written to the bundle.
     */
    private final HashMap values = new HashMap();

    private ActionToInstallation(int simID) {
      this.values.put("simID", simID);
    }

    /**
     * A later call overwrites the earlier value, and any int is stored as given, including 2000.
     */
    public ActionToInstallation setBehavior(int behavior) {
      this.values.put("behavior", behavior);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call and the ints are copied into it, so changing it leaves
      // this object's map untouched.
      Bundle __result = new Bundle();
      if (values.containsKey("simID")) {
        int simID = (int) values.get("simID");
        __result.putInt("simID", simID);
      }
      if (values.containsKey("behavior")) {
        int behavior = (int) values.get("behavior");
        __result.putInt("behavior", behavior);
      } else {
        // Unset behavior is written as 2000 in the bundle, matching getBehavior.
        __result.putInt("behavior", 2000);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.actionToInstallation;
    }

    public int getSimId() {
      // Key is "simID", unlike "simId" used by BriveDexFragmentArgs.
      return (int) values.get("simID");
    }

    public int getBehavior() {
      // Without a prior setBehavior the map has no entry, so the bundle default of 2000
      // is returned; equals, hashCode and toString all call this.
      return values.containsKey("behavior") ? (int) values.get("behavior") : 2000;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToInstallation that = (ActionToInstallation) object;
      if (values.containsKey("simID") != that.values.containsKey("simID")) {
        return false;
      }
      if (getSimId() != that.getSimId()) {
        return false;
      }
      // An explicit setBehavior(2000) and an unset behavior write identical bundles but are
      // unequal here, because key presence is compared first.
      if (values.containsKey("behavior") != that.values.containsKey("behavior")) {
        return false;
      }
      if (getBehavior() != that.getBehavior()) {
        return false;
      }
      // The action id is a constant, so this check never fails between two ActionToInstallation
      // objects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: simID 7 with behavior unset gives 31+7 = 38, then 31*38+2000 = 3178, then 31*3178
      // plus the action id.
      result = 31 * result + getSimId();
      result = 31 * result + getBehavior();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToInstallation(actionId=" + getActionId() + "){"
          + "simID=" + getSimId()
          + ", behavior=" + getBehavior()
          + "}";
    }
  }
}
