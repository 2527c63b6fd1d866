/*
 * Describes the navigation step to the add-new-card screen. actionToAddNewCard returns a new
 * ActionToAddNewCard whose argument map starts empty. The navigation library reads getActionId and
 * getArguments from it. getArguments writes both flag keys into the Bundle every time, falling
 * back to false, so the receiving AddNewCardFragmentArgs.fromBundle always finds both keys.
 */
package com.calralia.creditcard.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import navigation.NavigationIds;

import java.util.HashMap;

public abstract class AddNewCardFragmentDirections  {

  public static ActionToAddNewCard actionToAddNewCard() {
    return new ActionToAddNewCard();
  }

  public static class ActionToAddNewCard implements NavDirections {
    /**
     * Keys here are the same strings that AddNewCardFragmentArgs reads, which lets the produced
     * Bundle round-trip into that class.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAddNewCard() {
    }

    @SuppressWarnings("unchecked")
    public boolean getFromDuringPayment() {
      return (boolean) arguments.get("from_during_payment");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromRenewalDialog() {
      return (boolean) arguments.get("isFromRenewalDialog");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Both keys are written whether or not they are in the map; with an empty map the result is
      // from_during_payment=false and isFromRenewalDialog=false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("from_during_payment")) {
        boolean fromDuringPayment = (boolean) arguments.get("from_during_payment");
        __result.putBoolean("from_during_payment", fromDuringPayment);
      } else {
        __result.putBoolean("from_during_payment", false);
      }
      if (arguments.containsKey("isFromRenewalDialog")) {
        boolean isFromRenewalDialog = (boolean) arguments.get("isFromRenewalDialog");
        __result.putBoolean("isFromRenewalDialog", isFromRenewalDialog);
      } else {
        __result.putBoolean("isFromRenewalDialog", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is the NavigationIds constant, which also feeds equals and hashCode.
      return NavigationIds.actionToAddNewCard;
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
      ActionToAddNewCard that = (ActionToAddNewCard) object;
      // Two actions are equal only if the same keys are present with the same values and the
      // action ids match; the id is checked last.
      if (arguments.containsKey("from_during_payment") != that.arguments.containsKey("from_during_payment")) {
        return false;
      }
      if (getFromDuringPayment() != that.getFromDuringPayment()) {
        return false;
      }
      if (arguments.containsKey("isFromRenewalDialog") != that.arguments.containsKey("isFromRenewalDialog")) {
        return false;
      }
      if (getIsFromRenewalDialog() != that.getIsFromRenewalDialog()) {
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
      // Missing entries count as false here, matching the bundle defaults.
      result = 31 * result + (Boolean.TRUE.equals(arguments.get("from_during_payment")) ? 1 : 0);
      result = 31 * result + (Boolean.TRUE.equals(arguments.get("isFromRenewalDialog")) ? 1 : 0);
      // Example: with an empty map the two flag steps give 31 and then 961, so the hash is 31*961
      // plus the action id, that is 29791 plus the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToAddNewCard(actionId=" + getActionId() + "){"
          + "fromDuringPayment=" + getFromDuringPayment()
          + ", isFromRenewalDialog=" + getIsFromRenewalDialog()
          + "}";
    }
  }
}
