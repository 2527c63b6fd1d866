package com.calralia.util.kyc

import android.app.Activity

import androidx.core.app.ActivityCompat

import com.ixrerex.sdk.IxrerexSDK

object IxrerexHelper {
    const val IXREREX_DATACENTER = "EU"

    /**
     * Returns true only when every permission Ixrerex needs is already granted; otherwise it starts
     * a request and returns false, so the caller must retry after the result.
     */
    fun checkPermissions(activity: Activity?): Boolean {
        // check whether all permission has been granted
        activity?.let {
            return if (!IxrerexSDK.hasAllRequiredPermissions(it)) {
                // 100 is the request code that arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(it, IxrerexSDK.getMissingPermissions(it), 100)
                false
            } else {
                true
            }
        } ?: return false
    }
}
