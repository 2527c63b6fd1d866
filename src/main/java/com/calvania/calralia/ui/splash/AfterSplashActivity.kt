/*
 * Runs the launch sequence after the splash screen. On creation it starts Sentry and analytics,
 * shows a spinner and collects launch data from SplashViewModel in a coroutine. A successful
 * result stores the localization and passes the version to handleVersion; a failure shows the
 * message and a retry button. handleVersion either resolves a Firebase dynamic link or shows an
 * update dialog, and most paths then reach navigateNext. navigateNext tries the "url" extra first,
 * then picks the tutorial, splash-type routing or home, and finishes the activity. Routing state
 * is shared through the intent extras and the static KeepUtils fields.
 */
package com.calvania.calralia.ui.splash

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogConfig
import dialog.DialogType
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.LaunchData
import com.calvania.calralia.shared.model.Version
import com.calvania.calralia.util.RtlHelper
import com.calvania.calralia.util.deeplink.DeeplinkHandler
import com.calvania.calralia.util.deeplink.DynamicLinkHandler
import com.calvania.calralia.util.deeplink.UniversalLinkHandler
import com.calvania.calralia.util.events.AnalyticsHelper
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.rateApp
import com.calvania.calralia.util.startActivation
import com.calvania.calralia.util.startCheckoutWithDeviceDetection
import com.calvania.calralia.util.startHome
import com.calvania.calralia.util.startTutorial
import com.calvania.calralia.util.utils.KeepUtils
import com.calvania.calralia.util.utils.OtherUtils
import com.calvania.calralia.view.dialog.CalraliaDialog
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager
import databinding.ActivityAfterSplashBinding
import views.hide
import views.show

class AfterSplashActivity : BaseActivity() {

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var universalLinkHandler: UniversalLinkHandler

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var dynamicLinkHandler: DynamicLinkHandler

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage


    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Scoped to this activity, so retries reuse the same view model instance.
     */
    private val getSplashViewModel by viewModels<SplashViewModel>()
    private lateinit var binding: ActivityAfterSplashBinding

    /**
     * URLs whose host is listed here are never passed to the deep link or universal link handlers;
     * handleUrlIntent returns false for them, so navigateNext falls back to normal routing.
     */
    private val checkoutHosts =
        arrayListOf(
            "checkout",
        )


    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AfterSplashActivity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAfterSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSentry()
        initAnalytics()
        showLoading()
        sendLaunchRequests()
        // Each tap starts a new launch request; the loading state hides the error and retry button
        // again.
        binding.btRetry.setOnClickListener {
            lifecycleScope.launch {
                sendLaunchRequests()
            }
        }
        applyRtlLayout()
    }

    /**
     * The new intent replaces the old one so that handleUrlIntent, handleCheckoutDeeplink and
     * consumeHomeMessage read its extras. The dynamic-link flag is read only when the extra
     * exists; otherwise false is used.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            if (intent.extras != null && intent.extras?.get("haveDynamicLink") != null) {
                navigateNext(intent.getBooleanExtra("haveDynamicLink", false))
            } else {
                navigateNext(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drops queued clicks or long-presses on the root view, so they are not delivered after
        // state has been saved.
        val view: View = findViewById(R.id.clParent)
        view.cancelPendingInputEvents()
    }


    private suspend fun fetchLaunchData() {
        // applyCustomLanguage runs before the request, so the stored locale code is already
        // updated when the request is built; collect suspends until the flow completes and handles
        // each emission in order.
        showLoading()
        applyCustomLanguage()
        getSplashViewModel.getLaunchData("1.25.5", OtherUtils.getLanguageCode())
            .collect { handleLaunchData(it) }
    }

    /**
     * Returns the message at most once: a non-empty message is removed from the intent, so later
     * calls return null. An empty string is returned but left in place.
     */
    private fun consumeHomeMessage(): String? {
        val message = intent?.extras?.getString("home_message_success_key") ?: return null
        if (message.isNotEmpty()) {
            intent?.removeExtra("home_message_success_key")
        }
        return message
    }

    /**
     * A success whose version or version data is null stores the localization but neither
     * navigates nor shows an error.
     */
    private fun handleLaunchData(launchData: LaunchData) {
        if (launchData.isSuccess) {
            launchData.localization?.let { saveLocalization(it) }
            launchData.version?.data?.let { handleVersion(it) }
        } else {
            showError(launchData.version?.message)
        }
    }

    private fun saveLocalization(localization: HashMap<String, String>) {
        CalraLiaApp.setLocalization(localization)
        preferenceStorage.lastNewLocalization = localization
        // An empty map is still stored; it is only reported to Sentry.
        if (localization.isEmpty()) {
            Sentry.captureMessage("localization_empty")
        }
    }

    private fun showError(message: String?) {
        binding.run {
            tvInfo.show()
            tvInfo.text = message
            btRetry.show()
            progressBar.hide()
        }
    }

    private fun showLoading() {
        binding.run {
            tvInfo.hide()
            btRetry.hide()
            progressBar.show()
        }
    }

    /**
     * Applies a user-picked language once: the flag is cleared after the language is copied to the
     * locale code.
     */
    private fun applyCustomLanguage() {
        if (preferenceStorage.isCustomLanguageSelected) {
            preferenceStorage.newLanguageLocaleCode =
                preferenceStorage.language
            preferenceStorage.isCustomLanguageSelected = false
        }
    }

    private fun handleUrlIntent(): Boolean {
        if (handleCheckoutDeeplink()) return true

        if (intent.hasExtra("url")) {
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the notification posted with id 0.
            mNotificationManager.cancel(0)
            intent.extras?.getString("url")?.let { url ->
                if (!checkoutHosts.contains(Uri.parse(url).host)) {
                    if (url.startsWith("calralia://")) {
                        deeplinkHandler.handleDeeplink(Uri.parse(url), this)
                    } else {
                        universalLinkHandler.handleUniversalLink(Uri.parse(url), this)
                    }
                } else {
                    return false
                }
            }
            // Also reached when the "url" extra exists but holds no string, so nothing is opened
            // yet routing is skipped.
            return true
        }
        return false
    }


    /**
     * Order decides precedence: a first run always shows the tutorial, and a pending splash type
     * applies only without a dynamic link. finish runs on every path, including after the URL
     * handlers.
     */
    private fun navigateNext(haveDynamicLink: Boolean) {
        if (!handleUrlIntent()) {
            when {
                preferenceStorage.firstTime -> startTutorial()
                !haveDynamicLink && KeepUtils.splashType.isNotEmpty() -> navigateBySplashType()
                haveDynamicLink -> startHome(null, true)
                else -> startHome(consumeHomeMessage())
            }
        }
        finish()
    }

    /**
     * Applies only to the custom scheme with host "checkout" and an integer packageId. A missing
     * or non-integer simId becomes null instead of blocking checkout.
     */
    private fun handleCheckoutDeeplink(): Boolean {
        if (intent.hasExtra("url")) {
            intent.extras?.getString("url")?.let { url ->
                if (url.startsWith("calralia://")) {
                    val uri = Uri.parse(url)
                    when (uri.host) {
                        "checkout" -> {
                            val packageId = uri.getQueryParameter("packageId")?.toIntOrNull()
                            if (packageId != null) {
                                val simId = uri.getQueryParameter("simId")?.toIntOrNull()
                                startCheckoutWithDeviceDetection(productId = packageId, simId = simId)
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun handleVersion(version: Version) {
        // A language-change intent or status 1 skips the dialog and resolves the dynamic link. Any
        // other status shows a dialog, for example 0 for the soft update.
        when {
            intent.getBooleanExtra("should_change_language", false) -> handleDynamicLinkIntent(
                intent
            )

            version.status == 1 -> handleDynamicLinkIntent(intent)
            else -> setSoftUpdateDialog(version)
        }
    }

    /**
     * Status 0 builds a two-button dialog whose buttons both continue navigation. Any other status
     * uses the non-closable type with force-update text, and its update button only calls rateApp,
     * so the activity stays open.
     */
    private fun setSoftUpdateDialog(version: Version) {
        CalraliaDialog.newInstance(
            DialogConfig(
                type = if (version.status == 0) {
                    DialogType.doubleAction
                } else {
                    DialogType.singleActionNonClosable
                },
                title = if (version.status == 0) {
                    localizationManager.translate("components.soft.update.title")
                } else {
                    localizationManager.translate("components.force.update.title")
                },
                firstButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    text = localizationManager.translate("components.soft.update.negative-button"),
                    action = {
                        navigateNext(false)
                    }
                ),
                secondButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    text = localizationManager.translate("global.update"),
                    action = {
                        if (version.status == 0) {
                            navigateNext(false)
                        }
                        rateApp()
                    }
                )
            )
        ).show(
            supportFragmentManager,
            null
        )
    }

    private fun handleDynamicLinkIntent(intent: Intent) {
        // Listeners are bound to this activity. When a link is found, dynamicLinkHandler takes
        // over and navigateNext is not called here. A missing link or a failure continues with
        // normal routing.
        FirebaseDynamicLinks
            .getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->

                if (pendingDynamicLinkData?.link != null) {
                    pendingDynamicLinkData.link?.let { uri ->
                        dynamicLinkHandler.handleDynamicLink(uri, this)
                    }
                } else navigateNext(false)
            }
            .addOnFailureListener(this) { e ->
                Log.w("TAG", "getDynamicLink:onFailure", e)
                navigateNext(false)
            }
    }

    private fun initAnalytics() {
        analyticsHelper.initAnalyticsManager()
    }

    private fun initSentry() {
        // Every event is tagged with the "production" environment.
        SentryAndroid.init(this) { options -> options.environment = "production" }
    }

    private fun sendLaunchRequests() {
        lifecycleScope.launch { fetchLaunchData() }
    }

    @SuppressLint("WrongConstant")
    private fun applyRtlLayout() = RtlHelper.determineRtl(resources?.configuration?.layoutDirection)
    /**
     * The three auth splash types start activation only when both the stored email and pin are
     * non-empty; the final argument is true only for "auth_change_email". Without both values the
     * user goes home.
     */
    fun navigateBySplashType() {
        when (KeepUtils.splashType) {
            "auth_change_email", "auth_email", "Login" -> {
                if (KeepUtils.auto_activate_email.isNotEmpty() && KeepUtils.auto_activate_pin.isNotEmpty()) {
                    startActivation(
                        EmailPass(KeepUtils.auto_activate_email, ""),
                        true,
                        KeepUtils.auto_activate_pin,
                        KeepUtils.splashType == "auth_change_email"
                    )
                } else {
                    startHome()
                }
            }

            else -> {
                // Other splash types leave the stored activation data untouched
                startHome()
                return
            }
        }
        // Clears the one-time activation data after an auth splash type, so a later launch does
        // not repeat it.
        KeepUtils.auto_activate_email = ""
        KeepUtils.auto_activate_pin = ""
        KeepUtils.splashType = ""
    }
}
