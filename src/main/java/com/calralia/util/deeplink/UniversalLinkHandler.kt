package com.calralia.util.deeplink

import android.content.Context
import android.net.Uri
import com.calvania.calralia.util.deeplink.LanguageCodeHelper

class UniversalLinkHandler(
    private val deeplinkHandler: DeeplinkHandler,
    private val languageCodeHelper: LanguageCodeHelper
) {

    private fun esimDetailConverter(uri: Uri?): String {
        var esimId = -1
        var esimDetailPageState = ""

        uri?.let {
            it.pathSegments.forEach { item ->
                if (item.toIntOrNull() != null) esimId = item.toInt()
            }
            when (it.pathSegments.last()) {
                "manual-installation" -> esimDetailPageState = "manualInstall"
                "qr-installation" -> esimDetailPageState = "qrInstall"
                else -> {
                    esimDetailPageState = "eSim"
                }
            }
        }

        return "calralia://$esimDetailPageState/$esimId"
    }

    private fun esimInstallationConverter(uri: Uri?): String {
        var esimId = -1
        var esimDetailPageState = ""

        uri?.let {
            it.pathSegments.forEach { item ->
                if (item.toIntOrNull() != null) esimId = item.toInt()
            }
            when (it.pathSegments.last()) {
                "manual-installation", "manual" -> esimDetailPageState = "manualInstall"
                "qr-installation", "qr" -> esimDetailPageState = "qrInstall"
                else -> {
                    esimDetailPageState = "installation"
                }
            }
        }

        return "calralia://$esimDetailPageState/$esimId"
    }

    /**
     * Uses the still-encoded query so escaped characters in values stay escaped inside the new URI
     * string; a=1 yields "?a=1", and a link without a query adds nothing.
     */
    private fun getQueries(uri: Uri?) = uri?.encodedQuery?.let { "?$it" } ?: ""
    private fun handleIdentityAuthDeeplink(uri: Uri, context: Context) {
        uri.path?.let {
            if (uri.getQueryParameter("package_id").isNullOrEmpty()) {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://identityAuth".plus(it).plus(getQueries(uri))),
                    context
                )
            } else {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://identityAuthResult".plus(it).plus(getQueries(uri))),
                    context
                )
            }
        }
    }

    private fun handleUnrecognizedDeepLink(uri: Uri, context: Context) {
        uri.path?.let {
            deeplinkHandler.handleDeeplink(
                Uri.parse(
                    "calralia://urlWithCountry".plus(it).plus("/")
                        .plus(getQueries(uri))
                ), context
            )
        }
    }

    /**
     * Branch order matters because most tests are substring matches and the first true branch
     * wins. Each specific /profile/... branch must stay above the bare /profile branch, which
     * would otherwise take them all, and /profile/referral is claimed by the referEarn branch
     * before that. The referEarn fragment has no leading slash, so it matches anywhere in the
     * path.
     */
    fun handleUniversalLink(tempUri: Uri, context: Context) {
        // Every check below sees the path as returned by removeLanguagePath, not the raw link.
        val uri = languageCodeHelper.removeLanguagePath(tempUri)

        when {
            uri.path?.contains("/verify/reset") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://resetPassword/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("referEarn") == true || uri.path?.contains("/profile/referral") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://referEarn/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/verify/activation") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://activationCodeForSignUp/".plus(getQueries(uri))),
                    context
                )
            }
            uri.path?.contains("/verify/change-email") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://activationCodeForChangeEmail/".plus(getQueries(uri))),
                    context
                )
            }
            uri.path?.contains("/auth/login") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://login/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/auth/signup") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://authSignup/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/regional-esim") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://regionalSim/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/global-esim") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://globalSim/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/more-info/about") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://about/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/more-info/languages") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://languages/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/more-info/privacy-policy") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://privacyPolicy/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/more-info/terms-conditions") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://termsConditions/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile/zenvedex") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://zenveDex/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile/change-email") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://changeEmail/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile/change-password") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://changePassword/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile/credit-cards") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://creditCards/".plus(getQueries(uri))), context
                )
            }
            // Any path containing /profile/identity-authentication, with or without a further
            // segment, lands here and keeps its full path.
            uri.path?.contains("/profile/identity-authentication") == true || uri.path?.contains("/profile/identity-authentication/default") == true || uri.path?.contains(
                "/profile/identity-authentication/onetime"
            ) == true -> {
                handleIdentityAuthDeeplink(uri, context)
            }
            uri.path?.contains("/profile/settings") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://profileSettings/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile/organizations") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://organizations/".plus(getQueries(uri))), context
                )
            }
            uri.path?.contains("/profile") == true -> {
                deeplinkHandler.handleDeeplink(
                    Uri.parse("calralia://profile/".plus(getQueries(uri))), context
                )
            }
            uri.path?.startsWith("/esim-buy") == true -> {
                uri.lastPathSegment?.let {
                    deeplinkHandler.handleDeeplink(
                        Uri.parse("calralia://checkout?packageId=".plus(it)), context
                    )
                }
            }
            // These are positional checks, unlike the substring checks above, so a path whose
            // first segment is another one (the language path is already removed) falls through to
            // the unrecognized handler.
            uri.pathSegments.getOrNull(0) == "my-esims" &&
                    uri.pathSegments.getOrNull(1) == "detail" -> {
                // Matches installation only as a whole segment; a final qr-installation or
                // manual-installation goes to the detail converter, which maps them to the same
                // hosts.
                if (uri.pathSegments.contains("installation")) {
                    deeplinkHandler.handleDeeplink(
                        Uri.parse(esimInstallationConverter(uri)),
                        context
                    )
                } else {
                    deeplinkHandler.handleDeeplink(
                        Uri.parse(esimDetailConverter(uri)),
                        context
                    )
                }
            }
            else -> {
                // handle unrecognized deep link
                handleUnrecognizedDeepLink(uri, context)
            }
        }
    }
}
