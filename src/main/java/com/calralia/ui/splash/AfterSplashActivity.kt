/*
 * Runs the launch screen after the system splash: it asks SplashViewModel for an app version
 * check, collects the resulting state while the activity is resumed, and turns it into an error
 * with retry, a hand-off to offline mode, an update dialog or a dynamic link check. Onward routing
 * goes through navigateNext, which tries a notification URL (checkout deep link first, then
 * app-scheme or universal links), then the tutorial on first run, then a pending
 * KeepUtils.splashType, and otherwise home. Intent extras and the static KeepUtils fields are the
 * shared state, and onNewIntent replaces the intent so later reads see the new extras. Every
 * navigateNext call ends by finishing this activity.
 */
package com.calralia.ui.splash

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.InflateException
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bb.ActivityUtils
import com.calralia.TutorialActivity
import com.calralia.app.databinding.ActivitySplashBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.offlinemode.OfflineModeSplashActivity
import com.calralia.shared.model.EmailPass
import com.calralia.util.deeplink.DeeplinkHandler
import com.calralia.util.deeplink.DynamicLinkHandler
import com.calralia.util.deeplink.UniversalLinkHandler
import com.calralia.util.startActivation
import com.calralia.util.startCheckoutWithDeviceDetection
import com.calralia.util.startHome
import com.calralia.util.utils.KeepUtils
import fc.ColorResources
import fc.ImageResources
import gu.DynamicLinkResult
import gu.DynamicLinkSource
import dialog.ButtonStyle
import dialog.DialogType
import dialog.DialogButton
import he.DialogConfig
import hc.ScreenSizeHelper
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch
import o9.Strings
import o9.forcedUpdateMessage
import o9.genericErrorMessage
import o9.optionalUpdateMessage
import o9.retryLabel
import o9.skipLabel
import o9.updateLabel
import preferences.PreferenceStorage
import timber.log.Timber
import resources.ViewIds
import vh.AppVersion
import wh.SplashViewModel
import xh.SplashDestination
import xh.SplashState
import ya.LayoutDirectionHelper
import ya.StoreHelper
import za.AnalyticsHelper

class AfterSplashActivity : BaseSplashActivity() {
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    @Inject
    lateinit var universalLinkHandler: UniversalLinkHandler
    @Inject
    lateinit var dynamicLinkHandler: DynamicLinkHandler
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Hosts listed here stop handleNotificationIntent from dispatching a notification URL to the
     * link handlers.
     */
    private val hostWhitelist = arrayListOf("checkout")

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if (ScreenSizeHelper.isTablet(applicationContext)) {
            ActivityUtils.setBarColor(this, ColorResources.Gray300)
        } else {
            ActivityUtils.setBarColor(this, ColorResources.Gray200)
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A failure to load the logo is only logged, so the screen still goes on to the version
        // check below.
        try {
            binding.d.setImageResource(ImageResources.ic_splash_logo)
        } catch (ex: InflateException) {
            Timber.e(
                ex,
                "Unable to inflate the Splash Screen image. Maybe the app has been sideloaded"
            )
        }
        // The collector is registered before checkVersion starts the request, and the click
        // listener on b reruns the check with false, so the screen is not tracked again on retry.
        observeState()
        trackLaunch()
        checkVersion(true)
        binding.b.setOnClickListener {
            checkVersion(false)
        }
        updateLayoutDirection()
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection is cancelled below RESUMED and restarted on the next resume, so no
            // navigation or dialog is started from here while the activity is paused.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    when (state) {
                        SplashState.Idle -> Unit
                        is SplashState.VersionCheck -> routeByVersion(state.version)
                        is SplashState.Navigate -> {
                            when (val destination = state.destination) {
                                is SplashDestination.Offline -> {
                                    // Offline mode starts without a transition animation, and this
                                    // screen is finished so Back does not return to it.
                                    val intentOffline = Intent(this@AfterSplashActivity, OfflineModeSplashActivity::class.java).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    }

                                    startActivity(intentOffline)
                                    finish()
                                }
                                is SplashDestination.Blocked,
                                is SplashDestination.Unavailable -> showError(Strings.genericErrorMessage())
                            }
                        }

                        is SplashState.Failure -> showError(state.message)
                    }
                }
            }
        }
    }

    /**
     * Switches the views to the loading layout, then asks the view model to check a fixed version
     * string; the answer arrives through observeState.
     */
    private fun checkVersion(trackScreen: Boolean) {
        showLoading()
        viewModel.checkAppVersion("1.54.4", trackScreen)
    }

    /**
     * Reveals f with the message and b relabelled as retry, whose listener from onCreate reruns
     * checkVersion, and hides e; showLoading reverses all three.
     */
    private fun showError(errorMessage: String) {
        binding.f.setVisible()
        binding.f.text = errorMessage
        binding.b.setVisible()
        binding.e.setGone()
        binding.b.setText(Strings.retryLabel())
    }

    private fun showLoading() {
        binding.f.setGone()
        binding.b.setGone()
        binding.e.setVisible()
    }

    /**
     * updateType 0 gives a two-button dialog with the optional message; any other value reaching
     * here, for example 2, gets the non-closable single-action type and the forced message. Skip
     * moves on, while update moves on first only when optional and then opens the store, so with a
     * forced update this activity is not finished.
     */
    private fun showUpdateDialog(version: AppVersion) {
        val action =
            if (version.updateType() == 0) DialogType.doubleAction else DialogType.singleActionNonClosable
        val message = if (version.updateType() == 0) {
            Strings.optionalUpdateMessage()
        } else {
            Strings.forcedUpdateMessage()
        }
        val dialog = CalraliaDialog.newInstance(
            DialogConfig(
                actionType = action,
                content = message,
                isCancelable = false,
                secondaryAction = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = Strings.skipLabel(),
                    onClick = {
                        navigateNext(false)
                    }
                ),
                primaryAction = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = Strings.updateLabel(),
                    onClick = {
                        if (version.updateType() == 0) navigateNext(false)
                        StoreHelper.openStore(this, "com.calvania.calralia")
                    }
                )
            )
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Returns true when the url extra was dispatched, which tells navigateNext to skip its own
     * routing. A checkout deep link with an integer packageId is tried first; otherwise any url
     * extra cancels notification 0 before the host check.
     */
    private fun handleNotificationIntent(): Boolean {
        if (handleCheckoutDeeplink()) {
            return true
        } else if (intent.extras?.getString("url") != null) {
            val notificationService = getSystemService(Context.NOTIFICATION_SERVICE)
                ?: error("Unable to get NotificationManager")
            (notificationService as NotificationManager).cancel(0)
            val url = intent.extras?.getString("url")
            // A URL whose host is in the whitelist, such as a checkout link without a usable
            // packageId, is not dispatched anywhere. It returns false, so the caller goes on to
            // its usual next screen.
            if (!hostWhitelist.contains(Uri.parse(url)?.host)) {
                val uri = Uri.parse(url)

                when {
                    url?.startsWith("calralia://") == true -> deeplinkHandler.handleDeeplink(uri, this)
                    else -> universalLinkHandler.handleUniversalLink(uri, this)
                }
            } else {
                return false
            }
            return true
        }
        return false
    }

    /**
     * haveDynamicLink is true only when onNewIntent received that extra as true. Precedence is
     * notification URL, tutorial while preferenceStorage.firstTime is set, pending
     * KeepUtils.splashType when no dynamic link is present, then home with either the dynamic-link
     * flag or a one-shot home message.
     */
    private fun navigateNext(haveDynamicLink: Boolean) {
        if (!handleNotificationIntent()) {
            if (preferenceStorage.firstTime) {
                val tutorialIntent = Intent(this, TutorialActivity::class.java)
                startActivity(tutorialIntent)
            } else {
                if (!haveDynamicLink && KeepUtils.splashType.isNotEmpty()) {
                    routeBySplashType()
                } else {
                    if (haveDynamicLink) {
                        startHome(this, fromDynamicLink = true)
                    } else {
                        startHome(this, getHomeMessage())
                    }
                }
            }
        }
        // finish runs on every path, including after a handled notification URL, so this screen
        // does not stay in the back stack after routing.
        finish()
    }

    /**
     * Needs the calralia scheme, host checkout and an integer packageId, while simId is optional:
     * packageId=12 with simId=x yields packageId 12 and a null simId, so checkout starts without a
     * SIM, and packageId=abc returns false.
     */
    private fun handleCheckoutDeeplink(): Boolean {
        val url = intent.extras?.getString("url")
        if (url != null && url.startsWith("calralia://")) {
            val uri = Uri.parse(url)
            if (uri.host == "checkout") {
                val packageId = uri.getQueryParameter("packageId")?.toIntOrNull()
                val simId = uri.getQueryParameter("simId")?.toIntOrNull()
                if (packageId != null) {
                    startCheckoutWithDeviceDetection(this, packageId, simId)
                    return true
                }
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    private fun updateLayoutDirection() {
        LayoutDirectionHelper.update(this.resources?.configuration?.layoutDirection)
    }

    /**
     * A should_change_language extra or updateType 1 skips the update dialog and goes straight to
     * the dynamic link check; any other updateType shows the dialog, whose buttons later call
     * navigateNext.
     */
    private fun routeByVersion(version: AppVersion) {
        if (intent.getBooleanExtra("should_change_language", false)) {
            handleDynamicLinkIntent(intent)
        } else if (version.updateType() == 1) {
            handleDynamicLinkIntent(intent)
        } else {
            showUpdateDialog(version)
        }
    }

    /**
     * Only the missing-link and failure branches call navigateNext; when a link is found,
     * dynamicLinkHandler takes over and this method neither routes further nor finishes the
     * activity.
     */
    private fun handleDynamicLinkIntent(intent: Intent) {
        DynamicLinkSource.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { dynamicLinkData: DynamicLinkResult? ->
                if (dynamicLinkData?.link != null) {
                    dynamicLinkData.link?.let { dynamicLinkHandler.handleDynamicLink(it, this) }
                } else {
                    navigateNext(false)
                }
            }.addOnFailureListener(this) {
                navigateNext(false)
            }
    }

    /**
     * A non-empty message is removed from the intent before it is returned, so a second
     * navigateNext on the same intent starts home without it; null or empty values come back
     * unchanged.
     */
    private fun getHomeMessage(): String? {
        var homeMessage = intent?.extras?.getString("home_message_success_key")
        if (!homeMessage.isNullOrEmpty()) {
            intent?.removeExtra("home_message_success_key")
            return homeMessage
        }
        return homeMessage
    }

    /**
     * Called from onCreate, so a recreated activity reports another launch.
     */
    private fun trackLaunch() {
        analyticsHelper.trackLaunch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent matters because handleNotificationIntent, handleCheckoutDeeplink
        // and getHomeMessage all read the activity's current intent.
        setIntent(intent)

        // The key's presence picks the branch; a non-boolean value stored under it still reads as
        // false through the default.
        if (intent.extras?.get("haveDynamicLink") != null) {
            val hasDynamicLink = intent.getBooleanExtra("haveDynamicLink", false)
            navigateNext(hasDynamicLink)
        } else {
            navigateNext(false)
        }
    }

    /**
     * Only the three auth types try activation, and only when both the stored email and pin are
     * non-empty; the email goes in with an empty password, and the change-email flag is true only
     * for auth_change_email.
     */
    private fun routeBySplashType() {
        when (KeepUtils.splashType) {
            "auth_email",
            "auth_change_email",
            "Login" -> {
                if (KeepUtils.auto_activate_email.isNotEmpty() && KeepUtils.auto_activate_pin
                        .isNotEmpty()
                ) {
                    startActivation(
                        this, EmailPass(KeepUtils.auto_activate_email, ""),
                        true, KeepUtils.auto_activate_pin,
                        KeepUtils.splashType == "auth_change_email"
                    )
                } else {
                    startHome(this)
                }
            }

            else -> {
                startHome(this)
                return
            }
        }
        // Clearing the shared values keeps a later navigateNext from repeating the activation.
        KeepUtils.auto_activate_email = ""
        KeepUtils.auto_activate_pin = ""
        KeepUtils.splashType = ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cancels input events still pending on the splash view
        findViewById<View>(ViewIds.splash_root).cancelPendingInputEvents()
    }

    companion object {
        /**
         * The intent carries no url, haveDynamicLink or home message extras, so routing from it
         * depends only on the version check, first-run state and KeepUtils.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AfterSplashActivity::class.java)
        }
    }
}
