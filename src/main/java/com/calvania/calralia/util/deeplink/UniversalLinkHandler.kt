package com.calvania.calralia.util.deeplink

import android.content.Context
import android.net.Uri
import com.calralia.util.deeplink.DeeplinkHandler

class UniversalLinkHandler(private val deeplinkHandler: DeeplinkHandler) {
    private fun esimDetailConverter(uri: Uri?): String {
        // Stays -1 when no segment parses as an integer, so the result then ends in /-1.
        var id = -1
        val pageName = when (uri?.pathSegments?.last()) {
            null -> ""
            "qr-installation" -> "qrInstall"
            "manual-installation" -> "manualInstall"
            else -> "eSim"
        }
        // Every numeric segment overwrites id, so when there are several numbers the last one
        // wins.
        uri?.pathSegments?.forEach {
            if (it.toIntOrNull() != null) id = it.toInt()
        }
        return "calralia://$pageName/$id"
    }
    private fun esimInstallationConverter(uri: Uri?): String {
        var id = -1
        var pageName = when (uri?.pathSegments?.last()) {
            null -> ""
            "manual" -> "manualInstall"
            "qr" -> "qrInstall"
            "manual-installation" -> "manualInstall"
            "qr-installation" -> "qrInstall"
            else -> "installation"
        }
            uri?.pathSegments?.forEach {
                if (it.toIntOrNull() != null) id = it.toInt()
        }
        return "calralia://$pageName/$id"
    }
    /**
     * Returns the still-encoded query with a leading '?', or an empty string when there is none,
     * so it can be appended right after a target path; for example, token=abc gives ?token=abc.
     */
    fun getQueries(uri: Uri?): String {
        val query = uri?.encodedQuery
        return if (query != null) "?$query" else ""
    }
    fun handleUniversalLink(tempUri: Uri, context: Context) {
        // The language prefix is removed first so that /en/profile and /profile take the same
        // branch.
        val uri = LanguageCodeHelper.removeLanguagePath(tempUri)
        // Branches are tested in order with prefix matching, and the first match wins, so a more
        // specific prefix must come before any shorter prefix it starts with.
        if (uri.path!!.startsWith("/verify/reset")) {
            var resetPasswordLink = Uri.parse("calralia://resetPassword/" + getQueries(uri))
            deeplinkHandler.handleDeeplink(resetPasswordLink, context)
        } else if (uri.path!!.startsWith("/referEarn") || (uri.path!!.startsWith("/profile/referral"))) {
            var referEarnLink = "calralia://referEarn/" + getQueries(uri)
            deeplinkHandler.handleDeeplink(Uri.parse(referEarnLink), context)
        } else if (uri.path!!.startsWith("/verify/activation")) {
            var activationCodeForSignUp = Uri.parse("calralia://activationCodeForSignUp/" + getQueries(uri))
            deeplinkHandler.handleDeeplink(activationCodeForSignUp, context)
        } else if (uri.path!!.startsWith("/verify/change-email")) {        // calralia://activationCodeForChangeEmail/?token=123123
            var activationCodeForChangeEmail = Uri.parse("calralia://activationCodeForChangeEmail/" + getQueries(uri))
            deeplinkHandler.handleDeeplink(activationCodeForChangeEmail, context)
        } else if (uri.path!!.startsWith("/auth/login")) {
            var loginLink = Uri.parse("calralia://login/" + getQueries(uri))
            deeplinkHandler.handleDeeplink(loginLink, context)
        } else if (uri.path!!.startsWith("/auth/signup")) {
            var signUpLink = Uri.parse("calralia://authSignup/" + getQueries(uri))
            deeplinkHandler.handleDeeplink(signUpLink, context)
        } else if (uri.pathSegments.firstOrNull() == "esim-detail"){// /esim-detail/17282/manual-installation
            val esimEditedUri = Uri.parse(esimDetailConverter(uri))
            deeplinkHandler.handleDeeplink(esimEditedUri, context)
        } else if (uri.path!!.startsWith("/regional-esim")) {
            var regionalSim = Uri.parse("calralia://regionalSim/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(regionalSim, context)
        } else if (uri.path!!.startsWith("/global-esim")) {
            var globalSim = Uri.parse("calralia://globalSim/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(globalSim, context)
        } else if (uri.path!!.startsWith("/more-info/about")) {
            var about = Uri.parse("calralia://about/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(about, context)
        } else if (uri.path!!.startsWith("/more-info/contact")) {
            var contact = Uri.parse("calralia://contact/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(contact, context)
        } else if (uri.path!!.startsWith("/more-info/languages")) {
            var contact = Uri.parse("calralia://languages/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(contact, context)
        } else if (uri.path!!.startsWith("/more-info/privacy-policy")) {
            var privacyPolicy = Uri.parse("calralia://privacyPolicy/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(privacyPolicy, context)
        } else if (uri.path!!.startsWith("/more-info/terms-conditions")) {
            var termsConditions = Uri.parse("calralia://termsConditions/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(termsConditions, context)
        } else if (uri.path!!.startsWith("/profile/zenvedex")) {
            var zenveDex = Uri.parse("calralia://zenveDex/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(zenveDex, context)
        } else if (uri.path!!.startsWith("/profile/change-email")) {
            var changeEmail = Uri.parse("calralia://changeEmail/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(changeEmail, context)
        } else if (uri.path!!.startsWith("/profile/change-password")) {
            var changePassword = Uri.parse("calralia://changePassword/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(changePassword, context)
        } else if (uri.path!!.startsWith("/profile/credit-cards")) {
            var creditCards = Uri.parse("calralia://creditCards/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(creditCards, context)
        } else if (uri.path!!.startsWith("/profile/identity-authentication")
            || uri.path!!.startsWith("/profile/identity-authentication/default") || uri.path!!.startsWith("/profile/identity-authentication/onetime")) {
            var packageId = uri.getQueryParameter("package_id")
            if (packageId.isNullOrEmpty()) {
                var identityAuth = Uri.parse("calralia://identityAuth" + uri.path + getQueries((uri)))
                deeplinkHandler.handleDeeplink(identityAuth, context)
            } else {
                var identityAuthResult = Uri.parse("calralia://identityAuthResult" + uri.path + getQueries((uri)))
                deeplinkHandler.handleDeeplink(identityAuthResult, context)
            }
        } else if (uri.path!!.startsWith("/profile/settings")) {
            var profileSettings = Uri.parse("calralia://profileSettings/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(profileSettings, context)
        } else if (uri.path!!.startsWith("/profile")) { // it should be the last option for profile
            var profile = Uri.parse("calralia://profile/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(profile, context)
        } else if (uri.path?.startsWith("/esim-buy") == true) {
            val checkoutLink = "calralia://checkout?packageId=${uri.lastPathSegment}"
            deeplinkHandler.handleDeeplink(Uri.parse(checkoutLink), context)
        } else if (uri.pathSegments.getOrNull(0) == "my-esims" && uri.pathSegments.getOrNull(1) == "detail"){
            // A segment equal to installation anywhere in the path routes to the installation
            // converter.
            if (uri.pathSegments.contains("installation")) {
                val esimInstallConverter = Uri.parse(esimInstallationConverter(uri))
                deeplinkHandler.handleDeeplink(esimInstallConverter, context)
            } else {
                val esimDetailEditedUri = Uri.parse(esimDetailConverter(uri))
                deeplinkHandler.handleDeeplink(esimDetailEditedUri, context)
            }
        }
        else {
            var urlWithCountry = Uri.parse("calralia://urlWithCountry" + uri.path + "/" + getQueries((uri)))
            deeplinkHandler.handleDeeplink(urlWithCountry, context)
        }
    }
}
