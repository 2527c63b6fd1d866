package app.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the process lifecycle (the application adds it to ProcessLifecycleOwner), so that the
 * messaging service can tell whether the app is in the foreground.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    @Volatile
    private var inForeground = false

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
    }

    fun isInForeground(): Boolean = inForeground
}
