package app.activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller

interface ActivityResultHost {
    // Both hooks are optional; implementers override only what they need.
    fun registerCallback(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<*>
    ) {
    }

    /**
     * The default does nothing, so hosts that never register need no override.
     */
    fun unregisterCallback() {
    }
}
