/*
 * Checks how StoreRouteParser turns web and app-scheme links into a named route with its arguments
 * in a Bundle.
 */
package com.calralia.deeplink.parser.route

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreRouteParserTest {

    private val parser = StoreRouteParser()

    @Test
    fun countryLinkStripsSlashesAndEsimSuffix() {
        // "/japan-esim" gives countryName "japan": the leading slash and the "-esim" suffix are
        // both removed.
        val route = parser.getUrlWithCountryRoute(Uri.parse("https://www.app.example/japan-esim"))
        assertEquals("urlWithCountry", route.routeName)
        assertEquals("japan", route.data.getString("countryName"))
    }

    @Test
    fun countryLinkWithSeveralSegmentsIsAPackageLink() {
        // With more than one path segment, the first segment is taken as a package id instead of a
        // country.
        val route = parser.getUrlWithCountryRoute(Uri.parse("https://www.app.example/merhaba-7days-1gb/details"))
        assertEquals("package", route.routeName)
        assertEquals("merhaba-7days-1gb", route.data.getString("packageId"))
    }

    @Test
    fun packageLinkWithoutPathGivesEmptyId() {
        // Here "package" is the URI's host, so the path is empty and the id comes back as "", not
        // missing.
        val route = parser.getPackageRoute(Uri.parse("calralia://package"))
        assertEquals("", route.data.getString("packageId"))
    }
}
