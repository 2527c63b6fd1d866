/*
 * Handles the share chooser's callback broadcast, reading which component the user picked,
 * resolving its app name, and passing that name to the share event handler.
 */
package com.calralia.referral.v2

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import share.ShareEvents

import appinfo.AppNameResolver

class ShareBroadcastReceiver : BroadcastReceiver() {
    // Reports the app the user picked in the share chooser, if any.
    override fun onReceive(context: Context, intent: Intent) {
        // The component's package name, not the component class, is what gets resolved.
        val chosenPackage: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        val packageName: String? = chosenPackage?.packageName
        // Without the chosen-component extra, nothing is reported.
        if (packageName != null) {
            val appName = AppNameResolver.resolve(context, packageName)
            ShareEvents.onAppChosen(appName)
        }
    }
}
