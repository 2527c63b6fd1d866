package com.calralia.util.checkout

import com.stripe.android.googlepaylauncher.GooglePayEnvironment

/**
 * Helper that provides Google Pay configuration based on the app's flavor.
 */
interface GooglePayHelper {
    /**
     * Gets the appropriate Google Pay environment based on the app's flavor.
     *
     * @return The Google Pay environment to use (Test for test flavors, Production otherwise)
     */
    fun getGooglePayEnvironment(): GooglePayEnvironment
}
