/*
 * Runs the splash screen that follows app launch. It asks SplashViewModel to initialize and reacts
 * to the startup events it emits while the activity is resumed. A success either moves on to link
 * resolution or shows an update dialog, depending on the version status. Errors show a retry
 * button, and offline mode hands off to OfflineModeSplashActivity. Link resolution tries Firebase
 * dynamic links, then Adjust-resolved links from the intent data, and falls back to
 * startNextScreen, which always finishes this activity; onNewIntent swaps the shared intent that
 * all of these read.
 */
package com.calralia.splash

import analytics4.AnalyticsReporter
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.InflateException
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callback.DarkModeChecker
import app.callback.setInvisible
import app.callback.setVisible
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustLinkResolution
import com.calralia.HomeActivity
import com.calvania.calralia.R
import com.calralia.app.databinding.ActivitySplashBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.modal.CalraliaDialog
import com.calralia.offlinemode.OfflineModeSplashActivity
import com.calralia.sdk.model.Version
import com.calralia.tutorial.TutorialActivity
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkRouter
import app.deeplink.UrlOpener
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.extensions.setStatusBarColorRes
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import flags.LaunchFlags
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.forceUpdateTitle
import app.localization.getSoftUpdateNegativeButton
import app.localization.getSoftUpdateTitle
import app.localization.update
import app.localization.languageChangedMessage
import app.localization.networkErrorTitle
import app.localization.offlineRetryConnectionButton
import navigation.HomeNavigator
import startup.FailureReason
import startup.StartupEvent
import preferences.PreferenceStorage
import app.resources.ColorIds
import app.resources.DrawableIds
import timber.log.Timber
import com.calralia.util.utils.KeepUtils
import app.util.RatingLauncher
import app.util.ToggleState
import app.startup.SplashViewModel

@AndroidEntryPoint
class AfterSplashActivity : Hilt_AfterSplashActivity() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var deeplinkHandler: DeepLinkRouter

    @Inject
    lateinit var universalLinkHandler: UrlOpener

    @Inject
    lateinit var analyticsHelper: AnalyticsReporter

    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var authNavigator: AuthNavigator

    private lateinit var binding: ActivitySplashBinding

    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    /**
     * viewModels() scopes the ViewModel to this activity, so it survives configuration changes;
     * its state is collected in collectStartupEvents and its init is triggered by fetchData.
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Computed once, on first use in startNextScreen or navigateToAuth, after injection has filled
     * featureFlagUseCase; LaunchFlags.v15Forced makes it true even when the feature flag is off.
     */
    private val v1Point5Enabled: Boolean by lazy {
        featureFlagUseCase.isEnabled(FeatureFlag.V1Point5Enabled) ||
            LaunchFlags.v15Forced
    }

    /**
     * Hosts that handleNotificationIntent declines to route; calralia checkout URLs are instead
     * handled earlier by handleCheckoutDeeplink.
     */
    private val internalHosts: ArrayList<String> = arrayListOf("checkout")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar colour is picked from the dark-mode check before the layout is inflated.
        val isDarkMode = DarkModeChecker.isDarkMode(applicationContext)
        if (isDarkMode) {
            setStatusBarColorRes(ColorIds.statusBarDark)
        } else {
            setStatusBarColorRes(ColorIds.statusBarLight)
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the logo drawable fails to inflate, the error is only logged and the rest of the
        // splash layout stays usable.
        try {
            binding.logoImage.setImageResource(DrawableIds.splashLogo)
        } catch (e: InflateException) {
            Timber.e(e, "Unable to inflate the Splash Screen image. Maybe the app has been sideloaded")
        }

        // The collector is launched first, but it only runs while the activity is resumed, so
        // events are handled once the screen is in the foreground.
        collectStartupEvents()
        logSplashOpened()
        fetchData()
        // Retry calls fetchData(false), so only the first initialize call from onCreate passes
        // trackScreen as true.
        binding.button.setOnClickListener {
            fetchData(false)
        }

        applyLayoutDirection()
    }

    private fun collectStartupEvents() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collect block when the activity leaves RESUMED and
            // starts a fresh collection when it resumes again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { event ->
                    when (event) {
                        // Idle changes nothing, leaving whatever showLoading or showError last
                        // set.
                        StartupEvent.Idle -> Unit

                        is StartupEvent.Success -> routeByVersion(event.data)

                        is StartupEvent.Error -> showError(event.message)

                        is StartupEvent.Failure -> when (event.reason) {
                            is FailureReason.OfflineMode -> {
                                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition, and finish
                                // removes this splash so back does not return to it.
                                startActivity(
                                    Intent(
                                        this@AfterSplashActivity,
                                        OfflineModeSplashActivity::class.java
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    }
                                )
                                finish()
                            }
                            is FailureReason.NetworkError,
                            is FailureReason.ServerError -> showError(LocaleHolder.networkErrorTitle())
                        }
                    }
                }
            }
        }
    }

    /**
     * showLoading hides any earlier error text and retry button before initialize runs with the
     * fixed version string "1.72.0".
     */
    private fun fetchData(trackScreen: Boolean = true) {
        showLoading()
        viewModel.initialize("1.72.0", trackScreen)
    }

    /**
     * Example: status 1, or the should_change_language extra set, goes straight to link
     * resolution; status 0 shows the optional update dialog; any other status, such as 2, shows
     * the forced one. A language change skips the version check entirely.
     */
    private fun routeByVersion(version: Version) {
        val shouldChangeLanguage = intent.getBooleanExtra("should_change_language", false)
        if (shouldChangeLanguage || version.status == 1) {
            resolveAppLinks(intent)
        } else {
            showUpdateDialog(version)
        }
    }

    /**
     * The retry button shown here reuses the click listener set in onCreate, which calls
     * fetchData(false).
     */
    private fun showError(errorMessage: String) {
        binding.messageText.setVisible()
        binding.messageText.text = errorMessage
        binding.button.setVisible()
        binding.progressBar.setInvisible()
        binding.button.text = LocaleHolder.offlineRetryConnectionButton()
    }

    private fun showLoading() {
        binding.messageText.setInvisible()
        binding.button.setInvisible()
        binding.progressBar.setVisible()
    }

    /**
     * For status 0, both buttons continue to the next screen and the update button also calls
     * RatingLauncher.rateApp. For a forced update, the update button only calls rateApp, so the
     * user stays on this screen. Touching outside never dismisses the dialog.
     */
    private fun showUpdateDialog(version: Version) {
        // status 0 is an optional update, anything else forces the update
        val dialogType = if (version.status == 0) {
            DialogType.doubleAction
        } else {
            DialogType.singleActionNonClosable
        }

        val title = if (version.status == 0) {
            LocaleHolder.getSoftUpdateTitle()
        } else {
            LocaleHolder.forceUpdateTitle
        }

        val data = DialogModel(
            style = dialogType,
            title = title,
            canDismissableOnBackgroundTouch = false,
            leftButton = DialogButton(
                style = ButtonStyle.SECONDARY,
                title = LocaleHolder.getSoftUpdateNegativeButton(),
                completion = {
                    startNextScreen(false)
                }
            ),
            rightButton = DialogButton(
                style = ButtonStyle.PRIMARY,
                title = LocaleHolder.update,
                completion = {
                    if (version.status == 0) {
                        // startNextScreen calls finish() before rateApp runs, and rateApp still
                        // receives this activity.
                        startNextScreen(false)
                    }
                    RatingLauncher.rateApp(this)
                }
            )
        )
        CalraliaDialog.newInstance(data).show(supportFragmentManager, null)
    }

    /**
     * A success with no link data and a failure both fall back to resolveDeeplink. The
     * free-esim-share utm_source notifies the ViewModel whether or not a link is present. The
     * listeners are scoped to this activity, so Play Services drops them when it stops.
     */
    private fun resolveAppLinks(intent: Intent) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                val deepLink = pendingDynamicLinkData?.link
                val utmSource = pendingDynamicLinkData
                    ?.utmParameters?.getString("utm_source")
                if (utmSource == "free-esim-share") {
                    viewModel.onShareLaunched()
                }

                if (deepLink != null) {
                    // Routing a found link hands navigation to universalLinkHandler; this path
                    // neither calls startNextScreen nor finishes the activity.
                    universalLinkHandler.route(deepLink, this)
                } else {
                    resolveDeeplink { returnLink ->
                        if (returnLink != null) {
                            universalLinkHandler.route(returnLink, this)
                        } else {
                            startNextScreen(false)
                        }
                    }
                }
            }
            .addOnFailureListener(this) {
                resolveDeeplink { returnLink ->
                    if (returnLink != null) {
                        universalLinkHandler.route(returnLink, this)
                    } else {
                        startNextScreen(false)
                    }
                }
            }
    }

    /**
     * Resolves the intent's data URI by host and always reports through onComplete. No data, or an
     * unrecognised host, yields null, which callers turn into startNextScreen(false).
     */
    private fun resolveDeeplink(onComplete: (Uri?) -> Unit) {
        val deepLinkData = intent.data?.toString()
        val deepLinkHost = intent.data?.host
        if (deepLinkData == null) {
            onComplete(null)
            return
        }

        when (deepLinkHost) {
            "links.shop.example" -> {
                // AdjustLinkResolution resolves the short link for that domain. If the resolved
                // URI carries a url query parameter, that already-decoded inner URL is returned;
                // otherwise the resolved URI itself is returned.
                AdjustLinkResolution.resolveLink(
                    deepLinkData,
                    arrayOf("links.shop.example"),
                    { resolvedUri ->
                        val encodedUrl = resolvedUri.getQueryParameter("url")
                        val encodedDeeplink = if (encodedUrl != null) {
                            Uri.parse(encodedUrl) ?: resolvedUri
                        } else {
                            resolvedUri
                        }
                        onComplete(encodedDeeplink)
                    }
                )
            }
            "go.shop.example" -> {
                // Adjust processes the intent's link and returns a deeplink string, which is
                // parsed into the Uri handed to onComplete.
                Adjust.processAndResolveDeeplink(
                    AdjustDeeplink(intent.data),
                    this
                ) { deeplink ->
                    onComplete(Uri.parse(deeplink!!))
                }
            }
            else -> onComplete(null)
        }
    }

    /**
     * Order matters: notification and checkout extras win, then the tutorial, then a pending auth
     * flow (only without a dynamic link), then home. Example: haveDynamicLink false, no tutorial
     * and splashType "Login" leads to navigateToAuth. finish() runs on every path, including when
     * a notification was handled.
     */
    private fun startNextScreen(haveDynamicLink: Boolean) {
        if (!handleNotificationIntent()) {
            if (viewModel.isFeatureEnabled()) {
                startActivity(Intent(this, TutorialActivity::class.java))
            } else if (!haveDynamicLink && KeepUtils.splashType.isNotEmpty()) {
                navigateToAuth()
            } else if (haveDynamicLink) {
                homeNavigator.openHome(
                    this,
                    message = null,
                    shouldCheckDynamicLink = true,
                    isHomeV2 = v1Point5Enabled
                )
            } else {
                val homeMessage = consumeHomeMessage()
                homeNavigator.openHome(
                    this,
                    homeMessage,
                    shouldCheckDynamicLink = false,
                    isHomeV2 = v1Point5Enabled
                )
            }
        }
        finish()
    }

    private fun handleCheckoutDeeplink(): Boolean {
        val pushExtras = intent.extras
        val url = pushExtras?.getString("url")
        if (url == null || !url.startsWith("calralia://")) return false
        val deeplinkUri = Uri.parse(url)
        when (deeplinkUri.host) {
            "checkout" -> {
                val packageId = deeplinkUri.getQueryParameter("packageId")?.toIntOrNull()
                val simId = deeplinkUri.getQueryParameter("simId")?.toIntOrNull()
                val pendingEmail = deeplinkUri.getQueryParameter("code")
                if (pendingEmail != null) {
                    KeepUtils.discount_code = pendingEmail
                }
                if (packageId != null) {
                    openHomeWithPackage(
                        activity = this,
                        packageId = packageId,
                        simId = simId
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * package_id is always put into the bundle, even when null, while sim_id is added only when
     * present; the intent targets packagePreviewFragment inside HomeActivity.
     */
    private fun openHomeWithPackage(activity: Activity, packageId: Int?, simId: Int?) {
        val dataArguments = bundleOf("package_id" to packageId)
        if (simId != null) {
            dataArguments.putInt("sim_id", simId)
        }
        val destinationIntent = HomeActivity.newIntentWithNav(
            activity,
            R.id.packagePreviewFragment,
            dataArguments
        )
        activity.startActivity(destinationIntent)
    }

    /**
     * For the three auth splash types, activation starts only when both the stored email and the
     * pin are non-empty; EmailPass gets an empty password, and the change-email flag is true only
     * for "auth_change_email". Those KeepUtils values are then cleared, so the flow runs once. Any
     * other splashType opens home and is left unchanged.
     */
    private fun navigateToAuth() {
        when (KeepUtils.splashType) {
            "auth_email", "auth_change_email", "Login" -> {
                if (KeepUtils.auto_activate_email.isNotEmpty() && KeepUtils.auto_activate_pin.isNotEmpty()) {
                    authNavigator.startActivationActivity(
                        this,
                        EmailPass(KeepUtils.auto_activate_email, ""),
                        true,
                        KeepUtils.splashType == "auth_change_email",
                        KeepUtils.auto_activate_pin
                    )
                } else {
                    homeNavigator.openHome(
                        this,
                        message = null,
                        shouldCheckDynamicLink = false,
                        isHomeV2 = v1Point5Enabled
                    )
                }
                KeepUtils.auto_activate_email = ""
                KeepUtils.auto_activate_pin = ""
                KeepUtils.splashType = ""
            }
            else -> {
                homeNavigator.openHome(
                    this,
                    message = null,
                    shouldCheckDynamicLink = false,
                    isHomeV2 = v1Point5Enabled
                )
            }
        }
    }

    /**
     * The language-changed message takes precedence over the home_message_success_key extra. The
     * extra is removed once a non-empty message is returned, so a later call on the same intent
     * will not show it again.
     */
    private fun consumeHomeMessage(): String? {
        val shouldChangeLanguage = intent.getBooleanExtra("should_change_language", false)
        val homeMessage = if (shouldChangeLanguage) {
            LocaleHolder.languageChangedMessage()
        } else {
            intent?.extras?.getString("home_message_success_key")
        }
        if (!homeMessage.isNullOrEmpty()) {
            intent?.removeExtra("home_message_success_key")
        }
        return homeMessage
    }

    private fun handleNotificationIntent(): Boolean {
        if (handleCheckoutDeeplink()) return true
        val pushExtra = intent.extras
        val url = pushExtra?.getString("url")

        if (url != null) {
            // A null NotificationManager throws instead of continuing. cancel(0) clears only the
            // notification with id 0, whenever a url extra exists.
            val notificationManager = (
                getSystemService(Context.NOTIFICATION_SERVICE)
                    ?: throw IllegalStateException("Unable to get NotificationManager")
                ) as NotificationManager
            notificationManager.cancel(0)
            // Hosts in internalHosts, such as "checkout", are not routed again here and count as
            // not handled, so startNextScreen falls through to home for them.
            if (!internalHosts.contains(Uri.parse(url).host)) {
                if (url.startsWith("calralia://")) {
                    deeplinkHandler.route(Uri.parse(url), this)
                } else {
                    universalLinkHandler.route(Uri.parse(url), this)
                }
            } else {
                return false
            }
            return true
        }
        return false
    }

    /**
     * setIntent makes the new extras visible to handleNotificationIntent and consumeHomeMessage.
     * This path skips the version check and dynamic-link lookup, and calls startNextScreen with
     * the haveDynamicLink extra, or false when it is absent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val extras = intent.extras
        if (extras != null && extras["haveDynamicLink"] != null) {
            startNextScreen(intent.getBooleanExtra("haveDynamicLink", false))
        } else {
            startNextScreen(false)
        }
    }

    /**
     * Cancels pending high-level input events on the root view, such as queued clicks, when the
     * state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val rootView: View = binding.root
        rootView.cancelPendingInputEvents()
    }

    private fun applyLayoutDirection() {
        // Passes the current layout direction to ToggleState; it is null if resources or
        // configuration are null.
        ToggleState.INSTANCE.update(resources?.configuration?.layoutDirection)
    }

    private fun logSplashOpened() {
        // Only registers the analytics providers; no screen event is sent here.
        analyticsHelper.registerProviders()
    }

    companion object {
        /**
         * Returns a plain explicit intent with no extras, so routing starts with
         * should_change_language false and no url or home message.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AfterSplashActivity::class.java)
        }
    }
}
