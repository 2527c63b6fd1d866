/*
 * Always returns Stripe's Google Pay production environment; no build or configuration check
 * selects another.
 */
package com.calvania.calralia.util.checkout

import com.stripe.android.googlepaylauncher.GooglePayEnvironment

object GooglePayHelper {
    fun getGooglePayEnvironment(): GooglePayEnvironment {
        return GooglePayEnvironment.Production
    }
}
