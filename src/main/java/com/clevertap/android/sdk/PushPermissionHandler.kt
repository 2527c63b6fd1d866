/*
 * Asks for the notification-posting permission and reports the outcome as a boolean to a weakly
 * held listener, then passes each element of b to a static a on another b_2. Platform checks and
 * launches go through c_2, whose default implementation uses ActivityCompat with request code 102
 * and AppSettings.open. h is the entry point: if the permission is already granted it reports true
 * at once. If the cache's e() and the rationale check both return false, it opens settings;
 * otherwise it runs the supplied request callback. Later results arrive through f after a request,
 * or through e after settings were opened.
 */
package com.clevertap.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import settings.AppSettings

/**
 * Handles the `POST_NOTIFICATIONS` runtime permission request. Callers are responsible for
 * supplying the appropriate Activity instance for every entry point so that we can leverage
 * AndroidX helpers such as [ActivityCompat.requestPermissions] and
 * [ActivityCompat.shouldShowRequestPermissionRationale].
 */
internal class PushPermissionHandler @JvmOverloads constructor(
    private val config: CleverTapInstanceConfig,
    private val b: List<*>?,
    listener: b_2? = null,
    private val cacheProvider: (Context) -> CTPreferenceCache = Companion.b(config),
    private val systemPermissionInterface: c_2 = Companion.d()
) {

    companion object {
        private fun b(config: CleverTapInstanceConfig): (Context) -> CTPreferenceCache =
            { context ->
                CTPreferenceCache.getInstance(context, config)
            }

        private fun d(): c_2 = a()

        private class a : c_2 {

            // Request code 102 must match the check in f, or the result is ignored.
            override fun a(activity: Activity) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    102
                )
            }

            override fun b(context: Context): Boolean {
                return androidx.core.content.b_2.a(context, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
            }

            override fun c(activity: Activity) {
                AppSettings.open(activity)
            }

            override fun d(activity: Activity): Boolean {
                return ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }

        }
    }

    interface b_2 {
        fun n(granted: Boolean)
    }

    interface a_2 {
        fun a()
    }

    interface c_2 {
        fun a(activity: Activity)

        fun b(context: Context): Boolean

        fun c(activity: Activity)

        fun d(activity: Activity): Boolean
    }

    /**
     * Held weakly so this handler does not keep the listener alive. Once the listener is
     * collected, results skip it, but b is still walked.
     */
    private val e: WeakReference<b_2?> = WeakReference(listener)
    /**
     * Set only when the settings screen is launched, and consumed once by e.
     */
    private var f = false

    private fun c(granted: Boolean) {
        e.get()?.n(granted)
        b?.forEach {
            android.support.v4.media.session.b_2.a(it)
        }
    }

    fun b(context: Context): Boolean {
        return systemPermissionInterface.b(context)
    }

    fun d(context: Context) {
        c(b(context))
    }

    fun e(activity: Activity) {
        // The flag is cleared on every API level, but a result is reported only on Android 13 and
        // later, where this runtime permission exists.
        if (f) {
            f = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c(b(activity))
            }
        }
    }

    fun f(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode != 102) return
        val cache = cacheProvider(activity)
        // The cache is updated only for request code 102.
        cache.f(false)
        cache.g(activity, config)

        when (requestCode) {
            102 -> {
                // An empty grantResults, as when the request is interrupted, makes firstOrNull
                // null, which counts as denied.
                val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                c(granted)
            }
        }
    }


    /**
     * Shortcut for h whose request step is the platform permission dialog.
     */
    fun g(activity: Activity, openSettings: Boolean) {
        h(activity, openSettings, object: a_2{
            override fun a() {
                systemPermissionInterface.a(activity)
            }

        })
    }

    /**
     * Returns true when a dialog or settings screen was launched and the listener has not yet been
     * told. Returns false when the outcome was reported synchronously; for example, an already
     * granted permission reports true and returns false.
     */
    fun h(
        activity: Activity,
        openSettings: Boolean,
        requestCallback: a_2
    ): Boolean {
        if (b(activity)) {
            c(true)
            return false
        }

        // Both checks are always evaluated
        val isPermanentlyDenied =
            !cacheProvider(activity).e() and
                    !systemPermissionInterface.d(activity)

        when {
            isPermanentlyDenied -> {
                // With openSettings false, the denial is reported as false straight away and
                // nothing is launched.
                if (openSettings) {
                    f = true
                    systemPermissionInterface.c(activity)
                    return true
                }
                c(false)
                return false
            }

            else -> {
                requestCallback.a()
                return true
            }
        }
    }
}
