package app.deeplink

import android.content.Context
import android.net.Uri
import java.util.Locale
import java.util.MissingResourceException

class UrlOpener(private val deeplinkHandler: DeepLinkRouter) {

    /**
     * Trims the token and asks Locale for its three-letter ISO 639 code, so "en" gives "eng". A
     * token Locale cannot map throws MissingResourceException, which becomes null.
     */
    private fun String.toIso3Language(): String? =
        try {
            Locale(this.trim()).isO3Language
        } catch (e: MissingResourceException) {
            null
        }

    private fun esimDetailDeeplink(uri: Uri?): String {
        var id: Int = -1
        val detail: String

        if (uri != null) {
            uri.pathSegments.map {
                it.toIntOrNull().run {
                    if (this != null) id = this
                }
            }

            // last() throws on an empty segment list. From route this is reached only for paths
            // starting with my-esims/detail, so at least two segments exist.
            detail = when (uri.pathSegments.last()) {
                "manual-installation" -> "manualInstall"
                "qr-installation" -> "qrInstall"
                else -> "eSim"
            }
        } else {
            detail = ""
        }

        return "calralia://$detail/$id"
    }

    private fun installationDeeplink(uri: Uri?): String {
        var id: Int = -1
        val detail: String

        if (uri != null) {
            uri.pathSegments.map {
                it.toIntOrNull().run {
                    if (this != null) id = this
                }
            }

            detail = when (uri.pathSegments.last()) {
                "manual-installation", "manual" -> "manualInstall"
                "qr-installation", "qr" -> "qrInstall"
                else -> "installation"
            }
        } else {
            detail = ""
        }

        return "calralia://$detail/$id"
    }

    /**
     * Returns the still-encoded query with a leading "?", or an empty string when there is no
     * query, so callers can append it as is.
     */
    private fun encodedQueryString(uri: Uri?) = uri?.encodedQuery?.let { "?$it" }.orEmpty()

    private fun routeIdentityAuth(uri: Uri, context: Context) {
        uri.path?.let { path ->
            val packageId: String? = uri.getQueryParameter("package_id")
            if (!packageId.isNullOrEmpty()) {
                deeplinkHandler.route(
                    Uri.parse(
                        "calralia://identityAuthResult" +
                            "$path${encodedQueryString(uri)}",
                    ),
                    context,
                )
            } else {
                deeplinkHandler.route(
                    Uri.parse(
                        "calralia://identityAuth" +
                            "$path${encodedQueryString(uri)}",
                    ),
                    context,
                )
            }
        }
    }

    private fun routeUrlWithCountry(uri: Uri, context: Context) {
        uri.path?.let { path ->
            deeplinkHandler.route(
                Uri.parse("calralia://urlWithCountry$path" + "/${encodedQueryString(uri)}"),
                context,
            )
        }
    }

    /**
     * Checks whether a token could be a known language code.
     */
    private fun String.isLanguageCode(): Boolean {
        return toIso3Language() != null
    }

    /**
     * Strips a language code segment from the URL path.
     */
    private fun Uri.stripLanguageSegment(): Uri {
        var urlString = this.toString()
        this.pathSegments?.let { segments ->
            val firstSegment = segments.firstOrNull()
            if (firstSegment != null &&
                firstSegment != "my-esims" &&
                firstSegment.isLanguageCode()
            ) {
                urlString = urlString.replace("/$firstSegment", "")
            }
        }
        return Uri.parse(urlString)
    }

    fun route(
        tempUri: Uri,
        context: Context,
    ) {
        // Every branch below reads this stripped copy, never tempUri.
        val uri = tempUri.stripLanguageSegment()
        val path = uri.path.orEmpty()

        with(uri) {
            when {

                path.startsWith("/verify/reset") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://resetPassword/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/referEarn") ||
                    path.startsWith("/profile/referral") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://referEarn/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/verify/activation") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://activationCodeForSignUp/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/verify/change-email") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://activationCodeForChangeEmail/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/auth/login") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://login/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/auth/signup") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://authSignup/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/regional-esim") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://regionalSim/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/global-esim") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://globalSim/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/more-info/about") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://about/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/more-info/contact") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://contact/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/more-info/languages") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://languages/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/more-info/privacy-policy") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://privacyPolicy/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/more-info/terms-conditions") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://termsConditions/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/zenvedex") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://zenveDex/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/change-email") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://changeEmail/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/change-password") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://changePassword/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/credit-cards") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://creditCards/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/identity-authentication") ||
                    path.startsWith("/profile/identity-authentication/default") ||
                    path.startsWith("/profile/identity-authentication/onetime") -> {
                    routeIdentityAuth(uri, context)
                }

                path.startsWith("/profile/settings") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://profileSettings/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                path.startsWith("/profile/organizations") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://organizations/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                // Catches every remaining "/profile" path, such as "/profile/other", so it must
                // stay below the specific profile branches.
                path.startsWith("/profile") -> {
                    deeplinkHandler.route(
                        Uri.parse("calralia://profile/${encodedQueryString(uri)}"),
                        context,
                    )
                }

                // Reached only when none of the prefixes above matched; the package id is the last
                // segment, as in "/esim-buy/42".
                path.startsWith("/esim-buy") -> {
                    lastPathSegment?.let {
                        val packageId = it
                        deeplinkHandler.route(
                            Uri.parse("calralia://checkout?packageId=$packageId"),
                            context,
                        )
                    }
                }

                // Compares whole segments here, not prefixes. A "detail" path with an
                // "installation" segment anywhere goes to installationDeeplink, and other detail
                // paths go to esimDetailDeeplink. Any other or missing second segment falls back
                // to urlWithCountry.
                pathSegments.getOrNull(0) == "my-esims" -> {
                    when (pathSegments.getOrNull(1)) {
                        "detail" -> {
                            if (pathSegments.contains("installation")) {
                                deeplinkHandler.route(
                                    Uri.parse(installationDeeplink(uri)),
                                    context,
                                )
                            } else {
                                deeplinkHandler.route(
                                    Uri.parse(esimDetailDeeplink(uri)),
                                    context,
                                )
                            }
                        }

                        else -> {
                            routeUrlWithCountry(uri, context)
                        }
                    }
                }

                else -> {
                    routeUrlWithCountry(uri, context)
                }
            }
        }
    }
}
