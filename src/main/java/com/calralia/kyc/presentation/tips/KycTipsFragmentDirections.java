/*
 * Builds the navigation action from the tips screen to a web destination, carrying a url argument.
 * toWeb wraps the url in a ToWeb instance. Its getArguments copies the url into a Bundle under
 * "url", and getActionId returns the action resource id used by navigation.
 */
package com.calralia.kyc.presentation.tips;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import resourceids.ResourceIds;

public abstract class KycTipsFragmentDirections {
    @NonNull
    public static ToWeb toWeb(String url) {
        return new ToWeb(url);
    }

    public static class ToWeb implements NavDirections {
        /**
         * Always holds "url", because the constructor puts it even when the url passed is null.
         */
        private final HashMap arguments = new HashMap();

        private ToWeb(String url) {
            arguments.put("url", url);
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present, so a null url is still written into the Bundle as a null
            // string entry.
            if (arguments.containsKey("url")) {
                String url = (String) arguments.get("url");
                __result.putString("url", url);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // The same constant for every instance, so it never tells two ToWeb objects apart.
            return ResourceIds.toWeb;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrl() {
            return (String) arguments.get("url");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToWeb that = (ToWeb) object;
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            // Compares the url null-safely first, then the action id.
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
            // For a url with hash h, this gives (31 + h) * 31 + actionId. A null url counts as 0.
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToWeb(actionId=" + getActionId() + "){"
                + "url=" + getUrl()
                + "}";
        }
    }
}
