/*
 * Turns an incoming deep-link Uri into a screen launch. route stores the Context, saves any code
 * or referral query values into KeepUtils, then picks a handler by the link's host, with unknown
 * hosts falling back to AfterSplashActivity. Handlers write link data into shared KeepUtils fields
 * or pack it into Bundle extras. They then start the next activity through launchActivity,
 * openHomeWithNav or openInBrowser, each of which finishes the current activity. Login state from
 * authStorage gates many destinations, and preferenceStorage.firstTime can redirect launches to
 * the splash flow.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.calralia.util.utils.KeepUtils
import com.calralia.HomeActivity
import com.calralia.splash.AfterSplashActivity
import timber.log.Timber
import orders.OrderNavigation
import storage.AuthStorage
import preferences.PreferenceStorage
import web.WebNavigation

/**
 * preferenceStorage is read only for its firstTime flag in launchActivity. authStorage is read
 * only for isLoggedIn, which decides between the requested screen and a fallback in many handlers.
 */
class DeepLinkRouter(
    private val preferenceStorage: PreferenceStorage,
    private val authStorage: AuthStorage
) {

    /**
     * Set by route on each call and cast to Activity before launching, so it must be the Activity
     * that received the link. While it is unset, launchActivity and openHomeWithNav return without
     * doing anything.
     */
    lateinit var context: Context

    /**
     * Opens the link's url query parameter only if it parses as a valid URL and its host exactly
     * matches a TrustedHostChecker entry; any failure falls back to AfterSplashActivity.
     * handleStyle picks the external browser only for the OUTSIDE_APP value, and a missing or
     * unrecognized value behaves like INSIDE_APP.
     */
    private fun handleWebview(data: Uri) {
        val paramUrl = data.getQueryParameter("url")
        // A relative url, with no scheme and authority, has a null host here and therefore takes
        // the fallback below.
        val host = paramUrl?.toUri()?.host

        if (paramUrl == null
            || host == null
            || !URLUtil.isValidUrl(paramUrl)
            || TrustedHostChecker.isTrustedHost(host).not()
        ) {
            launchActivity(AfterSplashActivity::class.java)
            return
        }
        val handleStyle = data.getQueryParameter("handleStyle")

        if (handleStyle == DeepLinkStyle.INSIDE_APP.style)
            openInAppWebview(paramUrl.toUri())
        else if (handleStyle == DeepLinkStyle.OUTSIDE_APP.style)
            openInBrowser(paramUrl.toUri())
        else
            openInAppWebview(paramUrl.toUri())
    }

    /**
     * The tab value travels as the mysim_behavior extra next to the sim id. A logged-out user goes
     * to the splash flow instead, and the sim id is dropped.
     */
    private fun openMySim(simId: Int, tab: Int) {
        if (authStorage.isLoggedIn) {
            val params = Bundle().apply {
                putInt("extra_sim_id", simId)
                putInt("mysim_behavior", tab)
            }
            launchActivity(HomeActivity::class.java, params)
        } else launchActivity(AfterSplashActivity::class.java)
    }

    /**
     * Every slash is stripped from the path before the Int parse, so "/123" gives 123 and "/12/34"
     * gives 1234, while "/abc" or an empty path falls back to the splash flow. handleInstallation,
     * handleQrInstall and handleManualInstall follow the same steps with their own tab values.
     */
    private fun handleWellaNix(data: Uri) {
        val simId = data.path?.replace("/", "")?.toIntOrNull()
        if (simId != null) {
            data.path?.replace("/", "")?.toIntOrNull()?.let { openMySim(it, 2003) }
        } else {
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    private fun handleInstallation(data: Uri) {
        val simId = data.path?.replace("/", "")?.toIntOrNull()
        if (simId != null) {
            data.path?.replace("/", "")?.toIntOrNull()?.let { openMySim(it, 2004) }
        } else {
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    private fun handleESim(data: Uri?) {
        // The manage-payment flag is always set, and set to false when the query lacks "managePayment" or the
        // link is null.
        KeepUtils.navigateToManagePayment = data?.query?.contains("managePayment") == true
        // A null link launches nothing once the flag above has been reset.
        if (data != null) {
            var simId = -1
            // Each numeric segment overwrites the previous one, so "/sim/5/7" yields 7. A segment
            // of "-1" parses to the sentinel and is treated as no id.
            data.pathSegments.forEach { if (it.toIntOrNull() != null) simId = it.toInt() }

            if (simId != -1) {
                openMySim(simId, 2000)
            } else {
                launchActivity(AfterSplashActivity::class.java)
            }
        }
    }

    private fun handleQrInstall(data: Uri) {
        val simId = data.path?.replace("/", "")?.toIntOrNull()
        if (simId != null) {
            data.path?.replace("/", "")?.toIntOrNull()?.let { openMySim(it, 2001) }
        } else {
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    private fun handleManualInstall(data: Uri) {
        val simId = data.path?.replace("/", "")?.toIntOrNull()
        if (simId != null) {
            data.path?.replace("/", "")?.toIntOrNull()?.let { openMySim(it, 2002) }
        } else {
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    /**
     * A null link goes to the splash flow. A path with two or more segments is handed to
     * openPackage. A single-segment path becomes the stored country name, with country id and type
     * cleared before the splash flow.
     */
    private fun handleUrlWithCountry(data: Uri?) {
        if (data == null) {
            launchActivity(AfterSplashActivity::class.java)
        } else if (data.pathSegments.size > 1) {
            openPackage(data)
        } else {
            KeepUtils.run {
                // For example, the path "/france-esim" stores "france" as the country name.
                countryName = data.path?.replace("/", "")?.replace("-esim", "")
                countryId = ""
                countryType = ""
            }
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    private fun handleLocalCountry(data: Uri?) {
        // The country id is the path with its slashes removed, so "/fr" stores "fr". With no path,
        // the KeepUtils fields keep their earlier values, but the splash flow still opens.
        data?.path?.let { path ->
            KeepUtils.splashType = "Local"
            KeepUtils.countryType = "country"
            KeepUtils.countryId = path.replace("/", "")
            KeepUtils.countryName = ""
        }
        launchActivity(AfterSplashActivity::class.java, skipSplash = true)
    }

    /**
     * Stores the path as a region id and opens HomeActivity with fixed tab and behavior extras.
     * When the path is null, nothing is stored and no activity starts.
     */
    private fun handleGlobalCountry(data: Uri) {
        data.path?.let { path ->
            KeepUtils.run {
                splashType = "Global"
                dLSimActivity = true
                countryType = "region"
                countryId = path.replace("/", "")
                countryName = ""
            }
            val params = Bundle().apply {
                putInt("home_tab_behavior", 4001)
                putInt("home_behavior", 2001)
            }
            launchActivity(HomeActivity::class.java, params, skipSplash = true)
        }
    }

    /**
     * Only the first path segment becomes packageID, so "/abc/xyz" stores "abc". HomeActivity
     * opens with 4008 even when there is no segment, and without skipSplash, so first-time users
     * are redirected to the splash flow.
     */
    private fun openPackage(data: Uri?) {
        data?.pathSegments?.let { segments ->
            segments.firstOrNull()?.let { countryCode ->
                KeepUtils.run {
                    dLSimActivity = true
                    packageID = countryCode.replace("/", "")
                    countryName = ""
                }
            }
        }
        val params = Bundle().apply {
            putInt("home_tab_behavior", 4008)
        }
        launchActivity(HomeActivity::class.java, params)
    }

    /**
     * Email and pin are written only when present in the query, so earlier values otherwise
     * remain. handleChangeEmailActivation differs from this only in its splashType value.
     */
    private fun handleSignUpActivation(data: Uri?) {
        data?.getQueryParameter("email")?.let { KeepUtils.auto_activate_email = it }
        data?.getQueryParameter("activation")?.let { KeepUtils.auto_activate_pin = it }
        KeepUtils.splashType = "auth_email"
        launchActivity(AfterSplashActivity::class.java)
    }

    private fun handleChangeEmailActivation(data: Uri?) {
        data?.getQueryParameter("email")?.let { KeepUtils.auto_activate_email = it }
        data?.getQueryParameter("activation")?.let { KeepUtils.auto_activate_pin = it }
        KeepUtils.splashType = "auth_change_email"
        launchActivity(AfterSplashActivity::class.java)
    }

    /**
     * Only records the code and launches nothing, because route goes on to dispatch by host after
     * calling it.
     */
    private fun handleAuthCode(data: Uri) {
        KeepUtils.discount_code = data.getQueryParameter("code")
    }

    /**
     * Links that need no login also skip the first-launch redirect. When login is required and the
     * user is logged out, home_behavior becomes 3000 in place of the requested value. For example,
     * openHomeTab(3010, 4003, true) then sends 3000 and 4003, without skipSplash.
     */
    private fun openHomeTab(homeBehavior: Int, bottomNavTabBehavior: Int, requiredLogin: Boolean = false) {
        val skipSplash = !requiredLogin
        val params = Bundle().apply {
            putInt("home_tab_behavior", bottomNavTabBehavior)
            if (requiredLogin && !authStorage.isLoggedIn) {
                putInt("home_behavior", 3000)
            } else putInt("home_behavior", homeBehavior)
        }
        launchActivity(HomeActivity::class.java, params, skipSplash)
    }

    /**
     * The referral flag is set whether or not the user is logged in. Only logged-out users get
     * HomeActivity with tab 4005, bypassing the first-launch redirect; logged-in users go to the
     * splash flow.
     */
    private fun handleAuthSignup(data: Uri?) {
        KeepUtils.isWaitingForReferralBenefit = data?.getQueryParameter("referral") != null
        if (!authStorage.isLoggedIn) {
            val params = Bundle().apply { putInt("home_tab_behavior", 4005) }
            launchActivity(HomeActivity::class.java, params, skipSplash = true)
        } else launchActivity(AfterSplashActivity::class.java)
    }

    private fun openLogin() {
        if (!authStorage.isLoggedIn) {
            val params = Bundle().apply { putInt("home_tab_behavior", 4004) }
            launchActivity(HomeActivity::class.java, params, skipSplash = true)
        } else launchActivity(AfterSplashActivity::class.java)
    }

    /**
     * Both reset fields are set together and only when a token is present; the splash flow opens
     * either way.
     */
    private fun handleResetPassword(data: Uri?) {
        data?.getQueryParameter("token")?.let {
            KeepUtils.isPasswordResetToken = true
            KeepUtils.passwordResetToken = it
        }
        launchActivity(AfterSplashActivity::class.java)
    }

    /**
     * isShare picks 4007 over 4006. Logged-out users go to the splash flow instead.
     */
    private fun openReferralHome(isShare: Boolean = false) {
        if (authStorage.isLoggedIn) {
            val params = Bundle().apply {
                if (isShare) putInt("home_tab_behavior", 4007)
                else putInt("home_tab_behavior", 4006)
            }
            launchActivity(HomeActivity::class.java, params)
        } else launchActivity(AfterSplashActivity::class.java)
    }

    /**
     * openHomeWithNav's default requiredLogin of true sends logged-out users to the splash flow.
     */
    private fun openOrders() {
        openHomeWithNav(OrderNavigation.ORDERS)
    }

    /**
     * No login check happens here, and a missing package_id is stored as a null string. The
     * one-time flag is true if is_one_time_kyc has any value other than "false" or "0", or if a
     * path segment equals "onetime". For example, "/onetime?package_id=9" gives package "9" and
     * true.
     */
    private fun handleIdentityAuthResult(data: Uri) {
        val params = Bundle().apply {
            putInt("home_tab_behavior", 4001)
            putInt("home_behavior", 2004)
            putString("extra_package_id", data.getQueryParameter("package_id"))
            putBoolean(
                "extra_is_one_time_kyc",
                data.getBooleanQueryParameter("is_one_time_kyc", false) || data.pathSegments.contains("onetime")
            )
        }
        launchActivity(HomeActivity::class.java, params)
    }

    /**
     * The order id must be the first path segment and parse as an Int, as in "/42"; anything else
     * falls back to the splash flow. A valid id still requires login through openHomeWithNav.
     */
    private fun openOrder(data:Uri?) {
        val orderId = data?.pathSegments?.firstOrNull()?.toIntOrNull()
        if (orderId != null) {
            val params = bundleOf("orderId" to orderId)
            openHomeWithNav(OrderNavigation.ORDER_DETAILS, params)
        } else {
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    /**
     * The entire link, including scheme and query, goes to the splash flow as the url extra.
     */
    private fun openCheckout(data: Uri) {
        val params = bundleOf("url" to data.toString())
        launchActivity(AfterSplashActivity::class.java, params)
    }

    /**
     * Logged-out users get tab 4004, the value openLogin also uses, plus a waiting flag in
     * KeepUtils. Both branches bypass the first-launch redirect.
     */
    private fun openOrganizations() {
        val params = Bundle().apply {
            if (authStorage.isLoggedIn) {
                putInt("home_tab_behavior", 4003)
                putInt("home_behavior", 3014)
            } else {
                KeepUtils.isWaitingForQuaroBex = true
                putInt("home_tab_behavior", 4004)
            }
        }
        launchActivity(HomeActivity::class.java, params, skipSplash = true)
    }

    /**
     * Casting context to Activity throws ClassCastException if route was given a Context that is
     * not an Activity.
     */
    private fun launchActivity(
        destination: Class<*>,
        params: Bundle = Bundle(),
        skipSplash: Boolean = false
    ) {
        if (::context.isInitialized.not()) return
        val activity = context as Activity
        val isSplash = context is AfterSplashActivity
        var intent = Intent(context, destination) // Initiate intent with the destination
        // On a first launch (onboarding not seen yet) the requested destination is swapped for
        // AfterSplashActivity unless skipSplash is set; params still travel with the replacement intent.
        if (preferenceStorage.firstTime && skipSplash.not())
            intent = Intent(context, AfterSplashActivity::class.java) // Route through the splash flow unless it is skipped
        intent.putExtras(params) // Put params
        // From any activity other than AfterSplashActivity, the whole task is cleared so the
        // destination becomes its root. From AfterSplashActivity, the intent starts in the
        // existing task without flags.
        if (isSplash.not())
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )

        activity.startActivity(intent) // Start activity with respect to all flags and params
        activity.finish()
    }

    /**
     * Unlike launchActivity, this path ignores firstTime and adds no task flags of its own.
     */
    private fun openHomeWithNav(navId: Int, params: Bundle? = null, requiredLogin: Boolean? = true) {
        // A null requiredLogin is treated like true; only an explicit false lets logged-out users
        // through.
        if (requiredLogin != false && !authStorage.isLoggedIn) {
            launchActivity(AfterSplashActivity::class.java)
            return
        }
        if (::context.isInitialized.not()) return
        val activity = context as Activity
        activity.startActivity(HomeActivity.newIntentWithNav(activity, navId, params))
        activity.finish()
    }

    /**
     * Passes requiredLogin = false so web links open for logged-out users too.
     */
    private fun openInAppWebview(data: Uri) {
        val params = bundleOf("url" to data.toString())
        openHomeWithNav(WebNavigation.WEBVIEW, params, requiredLogin = false)
    }


    /**
     * The selector limits resolution to apps in the CATEGORY_APP_BROWSER category. If none
     * resolves, the ActivityNotFoundException, a RuntimeException, is caught, logged and followed
     * by the splash flow.
     */
    private fun openInBrowser(data: Uri) {
        try {
            val activity = context as Activity
            val selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            val viewIntent = Intent(Intent.ACTION_VIEW, data)
            viewIntent.selector = selectorIntent.selector
            activity.startActivity(viewIntent)
            activity.finish()
        } catch (e: RuntimeException) {
            Timber.e(e)
            launchActivity(AfterSplashActivity::class.java)
        }
    }

    /**
     * Both variants require login. A "default" path segment selects 3008, and any other path
     * selects 3013.
     */
    private fun handleIdentityAuth(data: Uri) {
        if (data.pathSegments.contains("default")) openHomeTab(3008, 4003, true)
        else openHomeTab(3013, 4003, true)
    }

    /**
     * The context is stored before the null check, so a null link only updates context and
     * launches nothing.
     */
    fun route(deepLink: Uri?, context: Context) {
        this.context = context

        deepLink ?: return

        // code takes precedence over referral: a link with both stores only the code, and
        // referral_name is read only alongside referral. Neither branch returns, so the host
        // dispatch below still runs.
        if (deepLink.queryParameterNames?.contains("code") == true)
            handleAuthCode(deepLink)
        else if (deepLink.queryParameterNames?.contains("referral") == true ) {
            deepLink.getQueryParameter("referral")?.let { KeepUtils.referrer_code = it }
            if (deepLink.queryParameterNames?.contains("referral_name") == true)
                deepLink.getQueryParameter("referral_name")?.let { KeepUtils.referral_name = it }
        }

        // Host matching is exact and case-sensitive; a null host or any unlisted host goes to the
        // splash flow.
        when (deepLink.host) {
            "webview" -> handleWebview(deepLink)
            "profile" -> openHomeTab(3000, 4003)
            "regionalSim" -> openHomeTab(2002, 4001)
            "globalSim" -> openHomeTab(2003, 4001)
            "privacyPolicy" -> openHomeTab(3004, 4003)
            "termsConditions" -> openHomeTab(3005, 4003)
            "contact" -> openHomeTab(3002, 4003)
            "about" -> openHomeTab(3001, 4003)
            "languages" -> openHomeTab(3003, 4003)
            "changeEmail" -> openHomeTab(3010, 4003, true)
            "changePassword" -> openHomeTab(3011, 4003, true)
            "referEarn" -> openReferralHome()
            "referralCodeShare" -> openReferralHome(true)
            "authSignup" -> handleAuthSignup(deepLink)
            "orders" -> openOrders()
            "order" -> openOrder(deepLink)
            "creditCards" -> openHomeTab(3007, 4003, true)
            "zenveDex" -> openHomeTab(3006, 4003, true)
            "login" -> openLogin()
            "resetPassword" -> handleResetPassword(deepLink)
            "identityAuthResult" -> handleIdentityAuthResult(deepLink)
            "profileSettings" -> openHomeTab(3012, 4003, true)
            "identityAuth" -> handleIdentityAuth(deepLink)
            "activationCodeForSignUp" -> handleSignUpActivation(deepLink)
            "activationCodeForChangeEmail" -> handleChangeEmailActivation(deepLink)
            "urlWithCountry" -> handleUrlWithCountry(deepLink)
            "package" -> openPackage(deepLink)
            "eSim" -> handleESim(deepLink)
            "localCountry" -> handleLocalCountry(deepLink)
            "globalCountry" -> handleGlobalCountry(deepLink)
            "checkout" -> openCheckout(deepLink)
            "organizations" -> openOrganizations()
            "qrInstall" -> handleQrInstall(deepLink)
            "manualInstall" -> handleManualInstall(deepLink)
            "wellaNix" -> handleWellaNix(deepLink)
            "installation" -> handleInstallation(deepLink)
            else -> launchActivity(AfterSplashActivity::class.java)
        }
    }
}
