package payments.authentication.factories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the owner's lifecycle reaches RESUMED; fails if the lifecycle is already destroyed.
 */
suspend fun awaitResumed(owner: LifecycleOwner) {
    awaitResumedInternal(owner)
}

private suspend fun awaitResumedInternal(owner: LifecycleOwner) {
    val resumed = CompletableDeferred<Unit>()
    // The block runs once the state reaches RESUMED; if the lifecycle is destroyed first,
    // withStateAtLeast throws and await is never reached.
    owner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        resumed.complete(Unit)
    }
    resumed.await()
}
