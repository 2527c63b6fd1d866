/*
 * Static helpers that each write one dependency into a field of a HomeActivity. Each assigns its
 * argument directly, with no null check, so calling one again simply replaces the earlier value.
 * The interface HomeActivityInjector declares the matching injectHomeActivity hook.
 */
package app.di;

import com.calralia.HomeActivity;
import com.calralia.analytics.clevertap.CleverGeofenceManager;
import com.calralia.common.io.utils.AuthNavigator;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import storage.AuthStorage;

public abstract class HomeActivityInjectors implements MembersInjector {
    public static void injectAuthStorage(HomeActivity activity, AuthStorage authStorage) {
        activity.authStorage = authStorage;
    }

    public static void injectEventManager(HomeActivity activity, EventTracker eventManager) {
        activity.eventManager = eventManager;
    }

    public static void injectAuthNavigator(HomeActivity activity, AuthNavigator authNavigator) {
        activity.authNavigator = authNavigator;
    }

    public static void injectCleverGeofenceManager(HomeActivity activity, CleverGeofenceManager cleverGeofenceManager) {
        activity.cleverGeofenceManager = cleverGeofenceManager;
    }
}
