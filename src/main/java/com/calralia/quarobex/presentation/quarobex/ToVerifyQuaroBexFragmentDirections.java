/*
 * Builds the navigation action that carries an email address to the verify screen. actionToVerify
 * creates an ActionToVerifyQuaroBexFragment, which stores the email in a private map and reports a
 * fixed action ID. When navigation asks for arguments, it copies the email into a Bundle. equals
 * and hashCode depend only on the email and the action ID, so two actions with equal emails
 * compare equal.
 */
package com.calralia.quarobex.presentation.quarobex;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import corporatemoderesources.QuaroBexViewIds;

import java.util.HashMap;

public abstract class ToVerifyQuaroBexFragmentDirections {
    public static ActionToVerifyQuaroBexFragment actionToVerify(
            @NonNull String email) {
        return new ActionToVerifyQuaroBexFragment(email);
    }

    public static class ActionToVerifyQuaroBexFragment implements NavDirections {
        @Override
        public int getActionId() {
            return QuaroBexViewIds.toVerifyQuaroBexFragment;
        }

        /**
         * Raw map keyed by argument name; the constructor is its only writer and puts just
         * "email".
         */
        private final HashMap arguments = new HashMap();

        private ActionToVerifyQuaroBexFragment(
                @NonNull String email) {
            // @NonNull is not enforced at runtime, so a null email is rejected here with an
            // explicit exception.
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("email", email);
        }

        @NonNull
        public String getEmail() {
            return (String) this.arguments.get("email");
        }


        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // True for every instance, since the constructor always stores the email.
            if (this.arguments.containsKey("email")) {
                String email = (String) this.arguments.get("email");
                __outBundle.putString("email", email);
            }
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToVerifyQuaroBexFragment that = (ActionToVerifyQuaroBexFragment) object;
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            }
            // Null-safe string comparison; both sides hold a non-null email in practice, since
            // construction rejects null.
            if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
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
            // For email hash h and action ID a this gives 31 * (31 + h) + a, that is 961 + 31h +
            // a, wrapping on int overflow.
            result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVerifyQuaroBexFragment(actionId=" + getActionId() + "){"
                    + "email=" + getEmail()
                    + "}";
        }
    }
}
