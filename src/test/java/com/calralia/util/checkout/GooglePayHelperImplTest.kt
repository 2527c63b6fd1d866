/*
 * Checks that GooglePayHelperImpl picks Stripe's Google Pay production environment only for the
 * Production flavor, and the test environment for Staging and QA, each with a non-debug build.
 */
package com.calralia.util.checkout

import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import flavor.AppFlavor
import flavor.AppFlavorProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class GooglePayHelperImplTest {

    @Test
    fun onlyProductionChargesInTheProductionEnvironment() {
        fun environmentOf(flavor: AppFlavor) =
            GooglePayHelperImpl(AppFlavorProvider(flavor, debugBuild = false)).getGooglePayEnvironment()

        assertEquals(GooglePayEnvironment.Production, environmentOf(AppFlavor.Production))
        assertEquals(GooglePayEnvironment.Test, environmentOf(AppFlavor.Staging))
        assertEquals(GooglePayEnvironment.Test, environmentOf(AppFlavor.QA))
    }
}
