/*
 * Routes an incoming deep link URI to an app screen. handleDeeplink stores the caller's context,
 * saves discount or referral query values into KeepUtils, then picks a handler by the URI host.
 * Handlers read path segments and query parameters, write shared KeepUtils fields, and build a
 * Bundle of integer behavior codes. Most routes end in gotoDest, gotoDestWithNavComponent or
 * openUriOutsideApp, which start the next activity and finish the current one. Login state from
 * AuthStorage and the first-launch flag from PreferenceStorage decide whether the requested screen
 * or AfterSplashActivity opens.
 */
package com.calralia.util.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.deeplink.DeepLinkStyle
import com.calralia.HomeActivity
import com.calralia.splash.AfterSplashActivity
import com.calralia.util.utils.KeepUtils
import preferences.PreferenceStorage
import timber.log.Timber
import orders.OrderNavigation
import storage.AuthStorage
import web.WebNavigation

/**
 * Holds no routing state of its own beyond the context; everything a handler wants to pass on goes
 * either into the started Intent's extras or into KeepUtils fields.
 */
class DeeplinkHandler(
    private val preferenceStorage: PreferenceStorage,
    private val authStorage: AuthStorage
) {

    /**
     * Assigned by handleDeeplink on every call before any handler runs; the navigation helpers
     * cast it to Activity and finish it, so it must be an Activity.
     */
    lateinit var context: Context

    /**
     * A logged-out user goes to HomeActivity with tab behavior 4004 and the first-launch check
     * skipped; a logged-in user goes to AfterSplashActivity, where the check still applies.
     */
    private fun authLogin() {
        if (!authStorage.isLoggedIn) {
            val bundle = Bundle().apply {
                putInt("home_tab_behavior", 4004)
            }
            gotoDest(HomeActivity::class.java, bundle, true)
        } else gotoDest(AfterSplashActivity::class.java)
    }

    private fun authSignup(it: Uri?) {
        // A referral query parameter wins over login state: even a logged-in user is sent to
        // AfterSplashActivity with haveDynamicLink set.
        if (it?.getQueryParameter("referral") != null) {
            KeepUtils.isWaitingForReferralBenefit = true
            val bundle = Bundle().apply {
                putBoolean("haveDynamicLink", true)

            }
            gotoDest(AfterSplashActivity::class.java, bundle, true)

        } else if (!authStorage.isLoggedIn){
            val bundle = Bundle().apply {
                putInt("home_tab_behavior", 4005)
            }
            gotoDest(HomeActivity::class.java, bundle, true)
        } else gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Passes the whole deep link string on as the url extra; with no ignore flag, a first launch
     * still lands on AfterSplashActivity with that extra.
     */
    private fun checkout(it: Uri) {
        gotoDest(AfterSplashActivity::class.java, bundleOf("url" to it.toString()))
    }

    /**
     * Logged in gives tab 4003 with home behavior 3014; logged out sets the KeepUtils waiting flag
     * and uses tab 4004 instead, so the flag is set only for that case.
     */
    private fun quaroBex() {
        val bundle = Bundle()
        if (authStorage.isLoggedIn) {
            bundle.putInt("home_tab_behavior", 4003)
            bundle.putInt("home_behavior", 3014)
        } else {
            KeepUtils.isWaitingForQuaroBex = true
            bundle.putInt("home_tab_behavior", 4004)
        }
        gotoDest(HomeActivity::class.java, bundle, true)
    }

    /**
     * When the URI has no path, nothing is stored and no activity is started.
     */
    private fun globalCountry(it: Uri) {
        it.path?.let { path ->
            KeepUtils.splashType = "Global"
            KeepUtils.dLSimActivity = true
            KeepUtils.countryType = "region"
            // Every slash is removed, so a path of "/fr/" gives the id "fr" and "/a/b" gives "ab".
            KeepUtils.countryId = path.replace("/", "")
            KeepUtils.countryName = ""
            val bundle = Bundle().apply {
                putInt("home_tab_behavior", 4001)
                putInt("home_behavior", 2001)

            }
            gotoDest(HomeActivity::class.java, bundle, true)
        }
    }

    /**
     * Central launcher for most routes: it builds the intent, swaps in AfterSplashActivity on
     * first launch unless ignorFirstTime is true, then starts it and finishes the current
     * activity.
     */
    private fun gotoDest(cls: Class<*>, bundle: Bundle = Bundle(), ignorFirstTime: Boolean = false) {



        // If handleDeeplink has not set a context yet, the call silently does nothing.
        if (::context.isInitialized) {
            val context = context as Activity
            var intent = Intent(context, cls)
            // On first launch the splash flow comes first unless the caller skips it
            if (preferenceStorage.firstTime && !ignorFirstTime){
                intent = Intent(context, AfterSplashActivity::class.java)
            }
            // The bundle is attached even when the target was swapped for AfterSplashActivity, so
            // the extras still travel with the splash intent.
            intent.putExtras(bundle)

            // From any screen other than AfterSplashActivity the target opens in a fresh task with
            // the old task cleared; from AfterSplashActivity it is started with no extra flags.
            if (this.context !is AfterSplashActivity) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            context.startActivity(intent)
            // The current activity is always finished after the start, so the deep link screen
            // never stays on the back stack.
            context.finish()
        }
    }

    /**
     * Only an explicit false skips the login check; null and the default true both require a
     * logged-in user, and a logged-out user is sent to AfterSplashActivity. Unlike gotoDest it
     * never applies the first-launch redirect.
     */
    private fun gotoDestWithNavComponent(
        id: Int,
        bundle: Bundle? = null,
        requiredLogin: Boolean? = true
    ) {
        if (requiredLogin == false || authStorage.isLoggedIn) {
            if (::context.isInitialized) {
                val context = context as Activity
                val navIntent = HomeActivity.newIntentWithNav(context, id, bundle)
                context.startActivity(navIntent)
                context.finish()
            }
        } else {
            gotoDest(AfterSplashActivity::class.java)
        }
    }

    /**
     * Always uses tab 4001 with home behavior 2004 and copies package_id through, which stays null
     * when the parameter is absent.
     */
    private fun handeIdentityAuthResult(itUri: Uri) {
        val bundle = Bundle().apply {
            putInt("home_tab_behavior", 4001)
            putInt("home_behavior", 2004)
            putString("extra_package_id", itUri.getQueryParameter("package_id"))
            // The one-time flag is true if either source says so: "?is_one_time_kyc=true" or a
            // path such as "/onetime" each give true; with neither it is false.
            putBoolean(
                "extra_is_one_time_kyc",
                itUri.getBooleanQueryParameter("is_one_time_kyc", false) ||
                        itUri.pathSegments.contains("onetime")
            )
        }
        gotoDest(HomeActivity::class.java, bundle)
    }

    /**
     * Uses only the first path segment, so "/abc/def" stores "abc". Navigation to tab 4008 happens
     * even when there is no segment, leaving KeepUtils untouched.
     */
    private fun handlePackage(it: Uri?) {

        it?.pathSegments?.firstOrNull()?.let { code ->
            KeepUtils.dLSimActivity = true
            KeepUtils.packageID = code.replace("/", "")
            KeepUtils.countryName = ""


        }

        val bundle = Bundle().apply {
            putInt("home_tab_behavior", 4008)
        }
        gotoDest(HomeActivity::class.java, bundle)

    }

    /**
     * Two or more path segments mean a package link and go to handlePackage; a single segment is
     * read as a country name.
     */
    private fun handleTtype(it: Uri?) {
        it?.let {
            if (it.pathSegments.size > 1){
                handlePackage(it)
            } else {
                // A path of "/france-esim" becomes "france"; the country id and type are cleared
                // so only the name is carried forward.
                val cont = it.path?.replace("/", "")?.replace("-esim","")
                KeepUtils.countryName = cont
                KeepUtils.countryId = ""
                KeepUtils.countryType = ""
                gotoDest(AfterSplashActivity::class.java)
            }
        } ?: gotoDest(AfterSplashActivity::class.java)


    }

    /**
     * The target comes from the url query parameter. It must be present, have a host, pass
     * URLUtil.isValidUrl and pass AllowedUrlChecker.isAllowedHost; failing any of these leads to
     * AfterSplashActivity.
     */
    private fun handleWebviewDeeplink(itUri: Uri) {
        val originalUrl = itUri.getQueryParameter("url")
        val originalHost = originalUrl?.let { Uri.parse(it).host }
        if (originalUrl == null ||
            originalHost == null ||
            !URLUtil.isValidUrl(originalUrl) ||
            !AllowedUrlChecker.isAllowedHost(originalHost)
        ) {
            gotoDest(AfterSplashActivity::class.java)
            return
        }

        // Only a handleStyle equal to the OUTSIDE_APP style opens an external browser; an
        // INSIDE_APP value, an unknown value or no parameter at all opens the in-app webview.
        val handleStyle = itUri.getQueryParameter("handleStyle")
        if (handleStyle != null) {
            when (handleStyle) {
                DeepLinkStyle.INSIDE_APP.style -> openWebview(originalUrl.toUri())
                DeepLinkStyle.OUTSIDE_APP.style -> openUriOutsideApp(Uri.parse(originalUrl))
                else -> openWebview(originalUrl.toUri())
            }
            return
        }
        openWebview(originalUrl.toUri())
    }

    /**
     * Unlike globalCountry, this navigates even when the path is null, and then KeepUtils is left
     * unchanged.
     */
    private fun localCountry(it: Uri?) {
        it?.path?.let { path ->
            KeepUtils.splashType = "Local"
            KeepUtils.countryType = "country"
            KeepUtils.countryId = path.replace("/", "")
            KeepUtils.countryName = ""
        }

        val bundle = Bundle()
        gotoDest(AfterSplashActivity::class.java, bundle, true)
    }

    /**
     * All slashes are stripped before parsing, so "/123" gives sim id 123 and "/12/34" gives 1234;
     * a non-numeric or missing path goes to AfterSplashActivity. The sim behavior passed on is
     * 2003.
     */
    private fun openWellaNix(it: Uri) {
        it.path?.replace("/", "")?.toIntOrNull()?.let { _ ->
            it.path?.replace("/", "")?.toIntOrNull()?.let { simID ->
                openEsimDetail(simID, 2003)
            }
        } ?: gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Requires login: a logged-out user is sent to AfterSplashActivity and the sim id is dropped.
     */
    private fun openEsimDetail(simID: Int, mySimBehavior: Int) {
        if (authStorage.isLoggedIn) {
            val bundle = Bundle().apply {
                putInt("extra_sim_id", simID)
                putInt("mysim_behavior", mySimBehavior)
            }
            gotoDest(HomeActivity::class.java, bundle)
        } else gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Unlike the other sim routes, this scans every path segment and keeps the last numeric one,
     * so "/5/abc/9" yields 9.
     */
    private fun openEsimDetailHandler(it: Uri?) {
        // Set before the null check; it is a substring test on the raw query, so any query
        // containing "managePayment" turns it on, and a null URI turns it off.
        KeepUtils.navigateToManagePayment = it?.query?.contains("managePayment") == true
        if (it != null) {
            // Minus one marks no id found, so a literal "-1" segment is treated the same as having
            // no number.
            var simID = -1
            it.pathSegments.forEach { i ->
                i.toIntOrNull()?.let {
                    simID = it
                }
            }
            // When the URI itself is null, neither branch runs and no activity is started.
            if (simID != -1) openEsimDetail(simID, 2000)
            else gotoDest(AfterSplashActivity::class.java)
        }
    }

    /**
     * When login is required and the user is logged out, the home behavior is replaced by 3000.
     * For example, creditCards calls openHome(3007, 4003, true), and a logged-out user gets tab
     * 4003 with behavior 3000.
     */
    private fun openHome(behaviro: Int, tabBehavior: Int, requiredLogin: Boolean = false) {
        // Routes that need no login skip the first-launch redirect; routes that need login still
        // go to AfterSplashActivity on first launch.
        val resendEmail = !requiredLogin
        val bundle = Bundle().apply {
            putInt("home_tab_behavior", tabBehavior)
            if (requiredLogin && !authStorage.isLoggedIn) {
                putInt("home_behavior", 3000)
            } else {
                putInt("home_behavior", behaviro)
            }
        }

        gotoDest(HomeActivity::class.java, bundle, resendEmail)
    }

    /**
     * Same parsing as openWellaNix, with sim behavior 2004.
     */
    private fun openInstallation(it: Uri) {
        it.path?.replace("/", "")?.toIntOrNull()?.let { _ ->
            it.path?.replace("/", "")?.toIntOrNull()?.let { simID ->
                openEsimDetail(simID, 2004)
            }
        } ?: gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Same parsing as openWellaNix, with sim behavior 2002.
     */
    private fun openManualInstall(it: Uri) {
        it.path?.replace("/", "")?.toIntOrNull()?.let { _ ->
            it.path?.replace("/", "")?.toIntOrNull()?.let { simID ->
                openEsimDetail(simID, 2002)
            }
        } ?: gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Same parsing as openWellaNix, with sim behavior 2001.
     */
    private fun openQRInstall(it: Uri) {
        it.path?.replace("/", "")?.toIntOrNull()?.let { _ ->
            it.path?.replace("/", "")?.toIntOrNull()?.let { simID ->
                openEsimDetail(simID, 2001)
            }
        } ?: gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Any RuntimeException, including a failed Activity cast or no matching browser, is logged and
     * falls back to AfterSplashActivity.
     */
    private fun openUriOutsideApp(originalUrl: Uri) {
        try {
            val activity = context as Activity
            // The selector carried by this intent is the main intent for the browser category;
            // copying it onto the VIEW intent makes the system resolve against a browser app while
            // still delivering the URL.
            val selectorIntent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER
            )
            val viewIntent = Intent(Intent.ACTION_VIEW, originalUrl)
            viewIntent.selector = selectorIntent.selector
            activity.startActivity(viewIntent)
            activity.finish()
        } catch (exception: RuntimeException) {
            Timber.e(exception)
            gotoDest(AfterSplashActivity::class.java)
        }
    }

    /**
     * Login is not required here, so a logged-out user still reaches the webview screen.
     */
    private fun openWebview(originalUrl: Uri) {
        val bundle = bundleOf("url" to originalUrl.toString())
        gotoDestWithNavComponent(
            id = WebNavigation.WEBVIEW,
            bundle = bundle,
            requiredLogin = false,
        )
    }

    /**
     * Only the first path segment is parsed: "/42" opens order 42 after the default login check,
     * while a non-numeric first segment goes to AfterSplashActivity.
     */
    private fun orderDetail(it: Uri?) {

        it?.pathSegments?.firstOrNull()?.toIntOrNull()?.let { id ->
            val bundle = bundleOf(
                "orderId" to id
            )
            gotoDestWithNavComponent(
                id = OrderNavigation.ORDER_DETAILS,
                bundle = bundle
            )
        } ?: gotoDest(AfterSplashActivity::class.java)
    }

    private fun orders() {
        gotoDestWithNavComponent(id = OrderNavigation.ORDERS)
    }

    /**
     * Logged-in users get tab 4007 when sharing and 4006 otherwise; logged-out users go to
     * AfterSplashActivity.
     */
    private fun referEarn(share: Boolean = false) {
        if (authStorage.isLoggedIn) {
            val bundle = Bundle().apply {
                if (share) {
                    putInt("home_tab_behavior", 4007)
                } else {
                    putInt("home_tab_behavior", 4006)
                }
            }
            gotoDest(HomeActivity::class.java, bundle)
        } else gotoDest(AfterSplashActivity::class.java)
    }

    /**
     * Called only when a code parameter exists, and only stores the value; it starts no activity.
     */
    private fun setDiscountCode(it: Uri) {
        KeepUtils.discount_code = it.getQueryParameter("code")
    }

    /**
     * Email and pin are overwritten only when present, so a link missing one keeps any earlier
     * KeepUtils value; the splash type is set in every case.
     */
    private fun verifyActivation(it: Uri?) {
        it?.getQueryParameter("email")?.let { KeepUtils.auto_activate_email = it }
        it?.getQueryParameter("activation")?.let { KeepUtils.auto_activate_pin = it }
        KeepUtils.splashType = "auth_email"
        gotoDest(AfterSplashActivity::class.java)


    }

    /**
     * Same handling as verifyActivation, but it marks the flow as an email change.
     */
    private fun verifyChange(it: Uri?) {
        it?.getQueryParameter("email")?.let { KeepUtils.auto_activate_email = it }

        it?.getQueryParameter("activation")?.let { KeepUtils.auto_activate_pin = it }

        KeepUtils.splashType = "auth_change_email"
        gotoDest(AfterSplashActivity::class.java)
    }

    private fun verifyReset(it: Uri?) {
        it?.getQueryParameter("token")?.let {
           // The flag is set and the token stored. Without a token neither is.
           KeepUtils.isPasswordResetToken = true
            KeepUtils.passwordResetToken = it
        }
        // Navigation happens whether or not a token was found.
        gotoDest(AfterSplashActivity::class.java)
    }


    /**
     * Entry point. The context is stored first so that every handler can navigate, and a null URI
     * returns without starting anything.
     */
    fun handleDeeplink(uri: Uri?, context: Context) {
        this.context = context
        val queries = uri?.queryParameterNames
        if (uri != null) {
            // A code parameter takes precedence: when it is present, referral and referral_name
            // are ignored even if they are there too.
            if (queries?.contains("code") == true) {
                setDiscountCode(uri)
            } else if (queries?.contains("referral") == true) {
                uri.getQueryParameter("referral")?.let {
                    KeepUtils.referrer_code = it
                }
                // referral_name is read only alongside a referral parameter.
                queries.let {
                    if (it.contains("referral_name")) {
                        uri.getQueryParameter("referral_name")?.let {
                            KeepUtils.referral_name = it
                        }
                    }
                }
            }

            when (uri.host) {
                "authSignup" -> {
                    authSignup(uri)
                }
                "activationCodeForSignUp" -> {
                    verifyActivation(uri)
                }
                "activationCodeForChangeEmail" -> {
                    verifyChange(uri)
                }
                "resetPassword" -> {
                    verifyReset(uri)
                }
                "login" -> {
                    authLogin()
                }
                "creditCards" -> {
                    openHome(3007, 4003, true)
                }
                "zenveDex" -> {
                    openHome(3006, 4003, true)
                }
                "changeEmail" -> {
                    openHome(3010, 4003, true)
                }
                "about" -> {
                    openHome(3001, 4003)
                }
                "termsConditions" -> {
                    openHome(3005, 4003)
                }
                "languages" -> {
                    openHome(3003, 4003)
                }
                "privacyPolicy" -> {
                    openHome(3004, 4003)
                }
                "profile" -> {
                    openHome(3000, 4003)
                }
                "identityAuth" -> {
                    // A "default" path segment selects home behavior 3008; any other identity link
                    // uses 3013, and both require login.
                    if (uri.pathSegments.contains("default")) {
                        openHome(
                            3008,
                            4003,
                            true
                        )
                    } else {
                        openHome(
                            3013,
                            4003,
                            true
                        )
                    }
                }
                "identityAuthResult" -> {
                    handeIdentityAuthResult(uri)
                }
                "regionalSim" -> {
                    openHome(2002, 4001)
                }
                "globalSim" -> {
                    openHome(2003, 4001)
                }
                "globalCountry" -> {
                    globalCountry(uri)

                }
                "localCountry" -> {
                    localCountry(uri)

                }
                "changePassword" -> {
                    openHome(
                        3011,
                        4003,
                        true
                    )
                }
                "profileSettings" -> {
                    openHome(
                        3012,
                        4003,
                        true
                    )
                }
                "referEarn" -> {
                    referEarn()
                }
                "orders" -> {
                    orders()
                }
                "order" -> {
                    orderDetail(uri)

                }
                "manualInstall" -> {
                    openManualInstall(uri)

                }
                "qrInstall" -> {
                    openQRInstall(uri)

                }
                "eSim" -> {
                    openEsimDetailHandler(uri)

                }
                "installation" -> {
                    openInstallation(uri)

                }
                "wellaNix" -> {
                    openWellaNix(uri)

                }
                "organizations" -> {
                    quaroBex()

                }
                "checkout" -> {
                    checkout(uri)

                }
                "webview" -> {
                    handleWebviewDeeplink(uri)
                }
                "referralCodeShare" ->{
                    referEarn(share = true)
                }
                // Matched against the PACK_DEEPLINK constant rather than a literal, and handled
                // like a package link with more than one segment.
                PACK_DEEPLINK -> {
                    handlePackage(uri)
                }
                "urlWithCountry" -> {
                    handleTtype(uri)
                }
                else -> {
                    // Unknown hosts, including a null host, fall back to AfterSplashActivity with
                    // the first-launch check applied.
                    gotoDest(AfterSplashActivity::class.java)
                }
            }
        }else{
            return

        }



    }
}
