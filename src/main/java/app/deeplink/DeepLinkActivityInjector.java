/*
 * Static helpers that each write one dependency of a DeepLinkActivity straight into its field, so
 * an injector can fill the activity after it has been created.
 */
package app.deeplink;

import com.calralia.deeplink.DeepLinkActivity;

import app.sdk.delegate.SdkApi;

import dagger.MembersInjector;

import flavor.AppFlavorProvider;

public abstract class DeepLinkActivityInjector implements MembersInjector {

    public static void injectNavigator(DeepLinkActivity instance, SdkApi navigator) {
        instance.calraliaSDK = navigator;
    }

    public static void injectSettings(DeepLinkActivity instance, AppFlavorProvider settings) {
        instance.appFlavorProvider = settings;
    }
}
