// Dagger setters for ChangeEmailActivity's injected fields, written from AppComponent's calls (the analytics
// and the auth navigator) and the activity's fields.
package com.calralia.editprofile.changeemail;

import analytics.Mobilytics;
import com.calralia.common.io.utils.AuthNavigator;
import dagger.MembersInjector;

public abstract class ChangeEmailActivityMembersInjector implements MembersInjector<ChangeEmailActivity> {
    public static void injectMobilytics(ChangeEmailActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }

    public static void injectAuthNavigator(ChangeEmailActivity instance, AuthNavigator authNavigator) {
        instance.authNavigator = authNavigator;
    }
}
