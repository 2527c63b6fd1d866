/*
 * Sets up the process in a fixed order: injection, the event bus, the Tracker, Datadog, Timber,
 * lifecycle observation and the user locale, then the push token, Adjust, CleverTap and Stripe.
 * Injected fields are first touched after super.onCreate(). initDatadog reads remote config, so it
 * has to stay after that call. The class also gives WorkManager the injected worker factory and
 * turns CleverTap push-amp payloads into notifications.
 */
package com.calralia

import com.calralia.util.analytics.adjust.AdjustLifecycleCallbacks
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import bootstrap.AppBootstrap
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.LogLevel
import com.calralia.util.CrashReportingTimberTree
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import com.datadog.android.log.Logger
import com.datadog.android.rum.tracking.NavigationViewTrackingStrategy
import com.datadog.android.timber.DatadogTree
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ixsafen.android.sdk.capture.Ixsafen
import com.stripe.android.PaymentConfiguration
import com.datadog.android.privacy.TrackingConsent
import app.di.AppLifecycleObserver
import app.di.InjectableActivity
import events.EventBusIndex
import flavor.AppFlavorProvider
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import registry.EventRegistry
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.resources3.ResourceIdsC
import app.resources3.ResourceIdsF
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import app.sdk.delegate.CalraliaApi
import timber.log.Timber
import app.util.LocaleContextHelper
import app.util.StorageRepository
import app.util.Tracker
import util.asDatadogKey
import work.AppWorkerFactory

class CalraliaApp :
    InjectableActivity(),
    CTPushAmpListener,
    Configuration.Provider {

    @Inject
    lateinit var calraliaSDK: CalraliaApi

    @Inject
    lateinit var appFlavorProvider: AppFlavorProvider

    @Inject
    lateinit var sentryWrapper: Tracker

    @Inject
    lateinit var eventTracker: StorageRepository

    @Inject
    lateinit var applicationLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var remoteConfigUseCase: RemoteConfigUseCase

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /**
     * WorkManager reads this through Configuration.Provider. It dereferences the lateinit
     * workerFactory, so reading it before injection throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Runs before super.onCreate(), ahead of the Ixsafen check, so it happens in every process
        // of the app.
        ActivityLifecycleCallback.register(this)

        // Ixsafen runs its capture flow in a separate process; returning here skips DI, SDK and
        // logging setup for that process, so nothing below may assume it ran there.
        if (Ixsafen.isIxsafenProcess(this)) return

        super.onCreate()
        initEventBus()
        sentryWrapper.init()
        // Datadog is set up before Timber. When Datadog is enabled, two trees end up planted, and
        // each Timber call goes to both.
        initDatadog()
        initTimber()
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)

        // runBlocking holds the calling thread until getUserLocale returns. A null result falls
        // back to the device default as Locale.toString(), for example "en_US".
        LocaleContextHelper.setLocale(
            runBlocking {
                calraliaSDK.getUserLocale()?.locale ?: Locale.getDefault().toString()
            }
        )

        // The token arrives asynchronously and the listener looks up CleverTap itself, so it does
        // not depend on initCleverTap having run first.
        fetchPushToken()
        initAdjust()
        initCleverTap()
        initStripe()
    }

    private fun fetchPushToken() {
        // A failed task or a null token is dropped without a retry or a log entry.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    CleverTapAPI
                        .getDefaultInstance(applicationContext)
                        ?.pushFcmRegistrationId(it, true)
                }
            }
        }
    }

    private fun initAdjust() {
        val appTokenKey = resources.getString(ResourceIdsF.ID_7F150022)
        val appSecretKey = resources.getString(ResourceIdsF.ID_7F150023)

        AdjustConfig(this, appTokenKey, appSecretKey).also { config ->
            config.enablePreinstallTracking()
            // Only flavors with logging get verbose SDK output and the success and failure
            // listeners. Those listeners just write to Timber.
            if (appFlavorProvider.isLoggingEnabled()) {
                config.setLogLevel(LogLevel.VERBOSE)
                config.setOnEventTrackingSucceededListener { event ->
                    logAdjustEventSuccess(event)
                }
                config.setOnEventTrackingFailedListener { event ->
                    logAdjustEventFailure(event)
                }
            }

            // Initialization happens after every config setter, because the config is fully built
            // before it is passed in.
            Adjust.initSdk(config)
        }

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    private fun initCleverTap() {
        // If no default instance is returned, every CleverTap step below is skipped, including the
        // push-amp listener.
        CleverTapAPI.getDefaultInstance(applicationContext)?.also { cleverTap ->
            cleverTap.enableDeviceNetworkInfoReporting(true)
            // Registers this object so that CleverTap delivers payloads to
            // onPushAmpPayloadReceived.
            cleverTap.setCTPushAmpListener(this)

            if (appFlavorProvider.isLoggingEnabled()) {
                CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG)
            }

            // This callback may fire later. It copies the same CleverTap ID into an Adjust global
            // partner parameter and a Firebase user property.
            cleverTap.getCleverTapID { cleverTapID: String ->
                Adjust.addGlobalPartnerParameter("clevertapId", cleverTapID)
                FirebaseAnalytics.getInstance(this).setUserProperty("ct_objectId", cleverTapID)
            }
        }
    }

    private fun initDatadog() {
        // When this flavor check fails, no Datadog SDK, RUM, Logs or DatadogTree is set up.
        if (!appFlavorProvider.isDatadogEnabled()) return
        val env = appFlavorProvider.flavorName().asDatadogKey()

        val ddSite = DatadogSite.EU1
        val configuration =
            com.datadog.android.core.configuration.Configuration.Builder("YOUR_DATADOG_CLIENT_TOKEN", env, "production")
                .useSite(ddSite)
                .build()

        // Tracking consent is granted at startup, so data collection is not held back waiting for
        // consent.
        Datadog.initialize(this, configuration, TrackingConsent.GRANTED)

        // The remote value is floored at 1 before conversion. For example, 0 or -5 becomes 1f and
        // 30 becomes 30f.
        val sampleRate = remoteConfigUseCase.getLongValue(RemoteConfigKey.DataDogRumSample)
            .coerceAtLeast(1).toFloat()
        val rumConfiguration = RumConfiguration.Builder("YOUR_DATADOG_APPLICATION_ID")
            .trackUserInteractions()
            .trackBackgroundEvents(true)
            .setSessionSampleRate(sampleRate)
            .useViewTrackingStrategy(NavigationViewTrackingStrategy(ResourceIdsC.navHostFragment, true))
            .build()

        Rum.enable(rumConfiguration)
        Logs.enable(LogsConfiguration.Builder().build())
        Datadog.setVerbosity(Log.INFO)

        // Logcat output is off and network info is on. Each log is bundled with the active trace
        // and RUM context.
        val logger = Logger
            .Builder()
            .setLogcatLogsEnabled(false)
            .setNetworkInfoEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setBundleWithRumEnabled(true)
            .build()

        // Timber now forwards to this Datadog logger, alongside whichever tree initTimber plants.
        Timber.plant(DatadogTree(logger))
    }

    private fun initEventBus() {
        // AppBootstrap is initialized first, and then the index is installed into the shared
        // EventRegistry instance.
        AppBootstrap.initialize(this)
        EventRegistry.getInstance()
            .install(EventBusIndex.getInstance())
    }

    private fun initStripe() {
        // The Stripe key comes from a string resource and is bound to the application context.
        PaymentConfiguration.init(
            applicationContext,
            resources.getString(ResourceIdsF.ID_7F150834)
        )
    }

    private fun initTimber() {
        // Debug builds log to logcat. Every other build routes Timber through
        // CrashReportingTimberTree instead.
        if (appFlavorProvider.isDebugBuild()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(CrashReportingTimberTree())
        }
    }

    /**
     * This is reached only through the Adjust listener, which is set only when logging is enabled.
     */
    private fun logAdjustEventSuccess(eventSuccess: AdjustEventSuccess) {
        Timber.d("Event success callback called!")
        Timber.d("Event success data: $eventSuccess")
    }

    private fun logAdjustEventFailure(eventFailure: AdjustEventFailure) {
        Timber.d("Event failure callback called!")
        Timber.d("Event failure data: $eventFailure")
    }

    /**
     * CleverTap calls this for push-amp payloads. Only payloads it marks as its own get a
     * notification, and all others are ignored.
     */
    override fun onPushAmpPayloadReceived(payload: Bundle) {
        val notification = CleverTapAPI.getNotificationInfo(payload)

        if (notification.fromCleverTap) {
            CleverTapAPI.createNotification(applicationContext, payload)
        }
    }
}
