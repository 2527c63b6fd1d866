// Stand-in for the Ixrerex identity-verification SDK's entry point (the vendor's SDK is not served
// and its servers are not rebuilt): the platform and permission checks the app calls before it
// starts the vendor's scan. The scan needs the camera.
package com.ixrerex.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.io.File

class IxrerexSDK {
    companion object {
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

        fun isSupportedPlatform(context: Context): Boolean = true

        fun getMissingPermissions(context: Context): Array<String> = requiredPermissions
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()

        fun hasAllRequiredPermissions(context: Context): Boolean = getMissingPermissions(context).isEmpty()

        /** Root check: an su binary in the usual places. */
        fun isRooted(context: Context): Boolean =
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
    }
}
