/*
 * Maps store-related deep-link URIs to DeeplinkRoute values, each a route name plus a Bundle of
 * arguments taken from the URI path. The methods keep no state. getUrlWithCountryRoute hands off
 * to getPackageRoute when the path has more than one segment.
 */
package com.calralia.deeplink.parser.route

import android.net.Uri
import android.os.Bundle
import com.calralia.common.io.model.DeeplinkRoute

internal class StoreRouteParser {

    private companion object

    fun getGlobalSimRoute(): DeeplinkRoute {
        return DeeplinkRoute(
            routeName = "globalSim",
            data = Bundle()
        )
    }

    fun getLocalCountryRoute(uri: Uri): DeeplinkRoute {
        return DeeplinkRoute(
            routeName = "localCountry",
            data = Bundle().apply {
                // For an empty path, firstOrNull yields null, and the key is then stored with a
                // null value.
                putString("countryName", uri.pathSegments.firstOrNull())
            }
        )
    }

    fun getGlobalCountryRoute(uri: Uri): DeeplinkRoute {
        return DeeplinkRoute(
            routeName = "globalCountry",
            data = Bundle().apply {
                putString("countryName", uri.pathSegments.firstOrNull())
            }
        )
    }

    fun getRegionalSimRoute(): DeeplinkRoute {
        return DeeplinkRoute(
            routeName = "regionalSim",
            data = Bundle()
        )
    }

    fun getUrlWithCountryRoute(uri: Uri): DeeplinkRoute {
        // For example, "/japan-esim" has one segment and yields countryName "japan".
        // "/japan-esim/5" has two segments and becomes a package route whose packageId is
        // "japan-esim".
        return if (uri.pathSegments.size > 1) getPackageRoute(uri)
        else {
            val countryName = uri.path?.replace("/", "")?.replace(
                "-esim",
                ""
            )
            DeeplinkRoute(
                routeName = "urlWithCountry",
                data = Bundle().apply {
                    putString("countryName", countryName)
                }
            )
        }
    }

    fun getPackageRoute(uri: Uri): DeeplinkRoute {
        // When there are no segments this falls back to an empty string, whereas the country
        // routes store null in that case.
        val packageId = uri.pathSegments?.firstOrNull()?.replace("/", "") ?: ""
        return DeeplinkRoute(
            routeName = "package",
            data = Bundle().apply {
                putString("packageId", packageId)
            }
        )
    }

    fun getStoreRoute(): DeeplinkRoute {
        return DeeplinkRoute(
            routeName = "store",
            data = Bundle()
        )
    }
}
