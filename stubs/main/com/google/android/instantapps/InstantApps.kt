// Stand-in for Google's Instant Apps library (com.google.android.instantapps:instantapps is not served
// by Maven Central), which Stripe's payment controller asks whether the app runs as an instant app:
// this app is installed, never an instant app.
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = false
}
