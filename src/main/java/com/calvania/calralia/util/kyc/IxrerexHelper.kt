/*
 * Checks that the SDK has the permissions it needs for an activity, and asks the system for any
 * that are missing.
 */
package com.calvania.calralia.util.kyc

import android.app.Activity

import androidx.core.app.ActivityCompat

import com.ixrerex.sdk.IxrerexSDK

object IxrerexHelper {
    const val IXREREX_DATACENTER = "EU"

    fun checkPermissions(activity: Activity?): Boolean {
        return if (activity != null) {
            /* check if SDK requirements are fulfilled */
            if (!IxrerexSDK.hasAllRequiredPermissions(activity)) {
                val permissions = IxrerexSDK.getMissingPermissions(
                    activity
                )
                // The request code 100 comes back in the activity's permission result callback.
                ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    100
                )
                // False here only means a request was shown, so callers must check again later.
                return false
            } else {
                true
            }
        } else {
            false
        }
    }
}
