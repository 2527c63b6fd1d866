/*
 * Static setters that each assign one dependency straight onto a field of a CalraliaApp, with no
 * null check, so a null argument is stored as given. Each setter writes the field that matches its
 * parameter, not its method name, so pick a setter by the field it writes.
 */
package app.di;

import com.calralia.CalraliaApp;

import app.config4.RemoteConfigUseCase;

import app.sdk.delegate.SdkApi;
import app.util.StorageRepository;
import app.util.Tracker;

import dagger.MembersInjector;

import flavor.AppFlavorProvider;
import work.AppWorkerFactory;

public abstract class AppInjectors implements MembersInjector {

    /**
     * Sets app.calraliaSDK, despite the method name.
     */
    public static void setSessionStore(final CalraliaApp app, final SdkApi sdk) {
        app.calraliaSDK = sdk;
    }

    /**
     * Writes app.appFlavorProvider.
     */
    public static void setNotificationHelper(final CalraliaApp app, final AppFlavorProvider appFlavorProvider) {
        app.appFlavorProvider = appFlavorProvider;
    }

    /**
     * Takes an AppLifecycleObserver as the lifecycle observer.
     */
    public static void setApiClient(final CalraliaApp app, final AppLifecycleObserver applicationLifecycleObserver) {
        app.applicationLifecycleObserver = applicationLifecycleObserver;
    }

    /**
     * Writes app.remoteConfigUseCase.
     */
    public static void setLocaleManager(final CalraliaApp app, final RemoteConfigUseCase remoteConfigUseCase) {
        app.remoteConfigUseCase = remoteConfigUseCase;
    }

    /**
     * Stores the Tracker into app.sentryWrapper.
     */
    public static void setConfigProvider(final CalraliaApp app, final Tracker sentryWrapper) {
        app.sentryWrapper = sentryWrapper;
    }

    /**
     * Stores the worker factory into app.workerFactory.
     */
    public static void setImageLoader(final CalraliaApp app, final AppWorkerFactory workerFactory) {
        app.workerFactory = workerFactory;
    }

    /**
     * Stores the StorageRepository into app.eventTracker.
     */
    public static void setAnalyticsHelper(final CalraliaApp app, final StorageRepository eventTracker) {
        app.eventTracker = eventTracker;
    }
}
