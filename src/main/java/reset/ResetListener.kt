package reset

import android.app.Activity

/**
 * Restarts the app's flow from the given activity, passing a message to show and whether the
 * language changed; written from the app module, which provides it, and the currency screen,
 * which calls it.
 */
fun interface ResetListener {
    fun reset(activity: Activity, message: String?, top: Boolean?)
}
