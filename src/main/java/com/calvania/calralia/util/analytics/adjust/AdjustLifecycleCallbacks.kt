/*
 * Forwards activity resume and pause to the Adjust SDK; every other lifecycle callback does
 * nothing.
 */
package com.calvania.calralia.util.analytics.adjust

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // This runs for every activity, so Adjust gets a resume each time any activity comes to
        // the foreground.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
