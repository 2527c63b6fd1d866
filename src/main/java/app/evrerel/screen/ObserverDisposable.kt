package app.evrerel.screen

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import s2.a0_2

/**
 * Disposing detaches the observer from the owner's lifecycle.
 */
private class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : a0_2 {
    override fun dispose() {
        owner.lifecycle.g(observer)
    }
}
