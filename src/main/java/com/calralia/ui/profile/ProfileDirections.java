/*
 * Builds the navigation actions that leave the profile screen. Most factories return
 * ActionOnlyNavDirections, which carry just an action id. Two actions carry arguments.
 * ToIdentityVerification holds an optional should_switch_one_time flag. ToWebContent requires a
 * non-null CustomContent stored under content_type. Both keep their arguments in a map, and
 * getArguments copies that map into the Bundle sent with the action.
 */
package com.calralia.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralia.customcontent.domain.CustomContent;

import com.calvania.calralia.R;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ProfileDirections {

    /**
     * Action to identity verification. It carries one optional boolean, and the Bundle always
     * includes that boolean.
     */
    public static class ToIdentityVerification implements NavDirections {
        /**
         * Holds should_switch_one_time only after setShouldSwitchOneTime has been called.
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
            ToIdentityVerification toIdentityVerification = (ToIdentityVerification) obj;
            // isShouldSwitchOneTime reads an unset flag as false, matching getArguments.
            return this.arguments.containsKey("should_switch_one_time") == toIdentityVerification.arguments.containsKey("should_switch_one_time") && isShouldSwitchOneTime() == toIdentityVerification.isShouldSwitchOneTime() && getActionId() == toIdentityVerification.getActionId();
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("should_switch_one_time")) {
                bundle.putBoolean("should_switch_one_time", ((Boolean) this.arguments.get("should_switch_one_time")).booleanValue());
            } else {
                bundle.putBoolean("should_switch_one_time", false);
            }
            return bundle;
        }

        public boolean isShouldSwitchOneTime() {
            // Boolean.TRUE.equals treats a missing key as false without unboxing a null.
            return Boolean.TRUE.equals(this.arguments.get("should_switch_one_time"));
        }

        @Override
        public int getActionId() {
            return R.id.action_to_identity_verification;
        }

        @Override
        public int hashCode() {
            // Example: a true flag gives (1 + 31) * 31 = 992 plus the action id; false or unset
            // gives 31 * 31 = 961 plus the action id.
            return (((isShouldSwitchOneTime() ? 1 : 0) + 31) * 31) + getActionId();
        }

        /**
         * Private, so instances come from toIdentityVerification.
         */
        private ToIdentityVerification() {
            this.arguments = new HashMap();
        }

        /**
         * Overwrites any earlier value and returns this, so calls can be chained.
         */
        public ToIdentityVerification setShouldSwitchOneTime(boolean z) {
            this.arguments.put("should_switch_one_time", Boolean.valueOf(z));
            return this;
        }

        @Override
        public String toString() {
            return "ToIdentityVerification(actionId=" + getActionId() + "){shouldSwitchOneTime=" + isShouldSwitchOneTime() + "}";
        }
    }

    /**
     * Action to a web content screen whose single argument, a CustomContent, is mandatory.
     */
    public static class ToWebContent implements NavDirections {
        /**
         * Always holds content_type, because the constructor either stores a non-null value or
         * throws.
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
            ToWebContent toWebContent = (ToWebContent) obj;
            // Key presence is compared first; a null-safe equals on the values follows.
            if (this.arguments.containsKey("content_type") != toWebContent.arguments.containsKey("content_type")) {
                return false;
            }
            if (getContentType() != null ? !getContentType().equals(toWebContent.getContentType()) : toWebContent.getContentType() != null) {
                return false;
            }
            return getActionId() == toWebContent.getActionId();
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("content_type")) {
                CustomContent customContent = (CustomContent) this.arguments.get("content_type");
                if (Parcelable.class.isAssignableFrom(CustomContent.class) || customContent == null) {
                    bundle.putParcelable("content_type", (Parcelable) Parcelable.class.cast(customContent));
                } else if (Serializable.class.isAssignableFrom(CustomContent.class)) {
                    bundle.putSerializable("content_type", (Serializable) Serializable.class.cast(customContent));
                } else {
                    throw new UnsupportedOperationException(CustomContent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public CustomContent getContentType() {
            return (CustomContent) this.arguments.get("content_type");
        }

        @Override
        public int getActionId() {
            return R.id.action_to_web_content;
        }

        @Override
        public int hashCode() {
            // Example: a content whose hashCode is 4 gives (4 + 31) * 31 = 1085 plus the action
            // id.
            return (((getContentType() != null ? getContentType().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * Rejects null with IllegalArgumentException, so every ToWebContent carries content_type.
         */
        private ToWebContent(CustomContent customContent) {
            this.arguments = new HashMap();
            if (customContent != null) {
                this.arguments.put("content_type", customContent);
                return;
            }
            throw new IllegalArgumentException("Argument \"content_type\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            return "ToWebContent(actionId=" + getActionId() + "){contentType=" + getContentType() + "}";
        }
    }

    /**
     * This factory and the ten other parameterless NavDirections factories below each return a new
     * ActionOnlyNavDirections. Each carries only its action id and an empty argument set.
     */
    public static NavDirections actionToAccount() {
        return new ActionOnlyNavDirections(R.id.action_to_account);
    }

    public static NavDirections actionToSubscriptions() {
        return new ActionOnlyNavDirections(R.id.action_to_subscriptions);
    }

    public static NavDirections actionToOrders() {
        return new ActionOnlyNavDirections(R.id.action_to_orders);
    }

    public static NavDirections actionToHelp() {
        return new ActionOnlyNavDirections(R.id.action_to_help);
    }

    public static NavDirections actionToNotifications() {
        return new ActionOnlyNavDirections(R.id.action_to_notifications);
    }

    public static NavDirections actionToLoyalty() {
        return new ActionOnlyNavDirections(R.id.action_to_loyalty);
    }

    public static NavDirections actionToSavedCards() {
        return new ActionOnlyNavDirections(R.id.action_to_saved_cards);
    }

    public static NavDirections toContactUs() {
        return new ActionOnlyNavDirections(R.id.action_to_contact_us);
    }

    public static NavDirections toQuaroBex() {
        return new ActionOnlyNavDirections(R.id.action_to_quaro_bex);
    }

    public static NavDirections toSeeMore() {
        return new ActionOnlyNavDirections(R.id.action_to_see_more);
    }

    public static NavDirections toFreemiumInfo() {
        return new ActionOnlyNavDirections(R.id.actionToFreemiumInfo);
    }

    /**
     * Returns an action with the flag unset; its Bundle then holds should_switch_one_time as
     * false.
     */
    public static ToIdentityVerification toIdentityVerification() {
        return new ToIdentityVerification();
    }

    public static NavDirections actionToLogout() {
        return new ActionOnlyNavDirections(R.id.action_to_logout);
    }

    /**
     * Throws IllegalArgumentException when customContent is null.
     */
    public static ToWebContent toWebContent(CustomContent customContent) {
        return new ToWebContent(customContent);
    }
}
