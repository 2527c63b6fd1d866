/*
 * Builds the navigation action to the saved cards list, carrying whether the flow came from the
 * renewal dialog and a destination id. The factory method requires both values and stores them in
 * a private map, which getArguments copies into a Bundle and which equals, hashCode and toString
 * also read.
 */
package com.calralia.ui.checkout.paymentmethod;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import resources.ResourceIds;

import java.util.HashMap;

public abstract class ChoosePaymentMethodDirections {
  public static ActionToSavedCardsList actionToSavedCardsList(boolean isFromRenewalDialog,
      int destinationId) {
    return new ActionToSavedCardsList(isFromRenewalDialog, destinationId);
  }

  public static class ActionToSavedCardsList implements NavDirections {
    /**
     * The private constructor always stores both keys, so the getters never unbox null.
     */
    private final HashMap arguments = new HashMap();

    private ActionToSavedCardsList(boolean isFromRenewalDialog, int destinationId) {
      this.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
      this.arguments.put("destinationId", destinationId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Keys are copied only when present, with no defaults; as the constructor sets both, the
      // bundle always carries both.
      if (arguments.containsKey("isFromRenewalDialog")) {
        boolean isFromRenewalDialog = (boolean) arguments.get("isFromRenewalDialog");
        __result.putBoolean("isFromRenewalDialog", isFromRenewalDialog);
      }
      if (arguments.containsKey("destinationId")) {
        int destinationId = (int) arguments.get("destinationId");
        __result.putInt("destinationId", destinationId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id comes from ResourceIds and does not depend on the arguments.
      return ResourceIds.actionToSavedCardsList;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromRenewalDialog() {
      return (boolean) arguments.get("isFromRenewalDialog");
    }

    @SuppressWarnings("unchecked")
    public int getDestinationId() {
      return (int) arguments.get("destinationId");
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
      ActionToSavedCardsList that = (ActionToSavedCardsList) object;
      // Presence checks always match here since both keys are always stored, so equality rests on
      // the two values and the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: true and destinationId 42 give (31 + 1) * 31 + 42 = 1034, which is then
      // multiplied by 31 and added to the action id.
      result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
      result = 31 * result + getDestinationId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSavedCardsList(actionId=" + getActionId() + "){"
          + "isFromRenewalDialog=" + getIsFromRenewalDialog()
          + ", destinationId=" + getDestinationId()
          + "}";
    }
  }
}
