package com.calralia.util.checkout

import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import flavor.AppFlavorProvider

/**
 * Implementation of GooglePayHelper that uses the AppFlavorProvider to determine
 * the appropriate Google Pay environment.
 */
class GooglePayHelperImpl(
    private val appFlavorProvider: AppFlavorProvider
) : GooglePayHelper {

    /**
     * Gets the appropriate Google Pay environment based on the app's flavor.
     *
     * @return The Google Pay environment to use (Test for test flavors, Production otherwise)
     */
    override fun getGooglePayEnvironment(): GooglePayEnvironment {
        // Only a test flavor gets the Test environment; every other flavor gets Production.
        return if (appFlavorProvider.isTestFlavor()) GooglePayEnvironment.Test else GooglePayEnvironment.Production
    }
}
