/*
 * Builds the navigation action that leads from the saved cards list to the add-new-card
 * destination. actionToAddNewCard returns a fresh ActionToAddNewCard, whose chainable setters
 * record two optional boolean flags in a private map. getArguments turns those flags into a
 * Bundle, writing false for any flag never set, and getActionId supplies the target action's
 * resource id. equals, hashCode and toString take in both flags and the action id.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import com.calvania.calralia.R;

public abstract class SavedCardsListDirections {

    @NonNull
    public static ActionToAddNewCard actionToAddNewCard() {
        return new ActionToAddNewCard();
    }

    public static class ActionToAddNewCard implements NavDirections {
        /**
         * Holds only the flags that were explicitly set; a missing key means unset, which matters
         * to equals and to the false defaults in getArguments.
         */
        private final HashMap arguments = new HashMap();

        private ActionToAddNewCard() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToAddNewCard setFromDuringPayment(boolean fromDuringPayment) {
            // Stores a boxed Boolean and returns this so calls chain, for example
            // actionToAddNewCard().setFromDuringPayment(true).setIsFromRenewalDialog(false).
            this.arguments.put("from_during_payment", fromDuringPayment);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToAddNewCard setIsFromRenewalDialog(boolean isFromRenewalDialog) {
            this.arguments.put("isFromRenewalDialog", isFromRenewalDialog);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_add_new_card;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset flag is written as false, so the Bundle always carries both keys. For
            // example, setting only isFromRenewalDialog to true yields from_during_payment=false
            // and isFromRenewalDialog=true.
            if (arguments.containsKey("from_during_payment")) {
                boolean fromDuringPayment;
                fromDuringPayment = (boolean) arguments.get("from_during_payment");
                __result.putBoolean("from_during_payment", fromDuringPayment);
            } else {
                __result.putBoolean("from_during_payment", false);
            }
            if (arguments.containsKey("isFromRenewalDialog")) {
                boolean isFromRenewalDialog;
                isFromRenewalDialog = (boolean) arguments.get("isFromRenewalDialog");
                __result.putBoolean("isFromRenewalDialog", isFromRenewalDialog);
            } else {
                __result.putBoolean("isFromRenewalDialog", false);
            }
            return __result;
        }

        /**
         * Requires the flag to have been set. Unboxing an absent value throws
         * NullPointerException, and equals, hashCode and toString call these getters.
         */
        public boolean getFromDuringPayment() {
            return (boolean) arguments.get("from_during_payment");
        }

        public boolean getIsFromRenewalDialog() {
            return (boolean) arguments.get("isFromRenewalDialog");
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
            // Presence of each key must match before the values are compared.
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
            // The action id is compared last, after both flags.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For example, fromDuringPayment true and isFromRenewalDialog false give 31*1+1 = 32,
            // then 32*31+0 = 992, then 992*31 plus the action id.
            result = 31 * result + (getFromDuringPayment() ? 1 : 0);
            result = 31 * result + (getIsFromRenewalDialog() ? 1 : 0);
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
