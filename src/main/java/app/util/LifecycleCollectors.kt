package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Written from their callers: run a collecting block while the owner (or a fragment's view) is
// at least in the given state, restarting it each time the state is reached again.

fun LifecycleOwner.collectWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.CREATED, block) }

fun LifecycleOwner.collectWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

fun LifecycleOwner.collectWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED, block) }

fun Fragment.collectViewWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.collectWhenCreated(block)

fun Fragment.collectViewWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.collectWhenStarted(block)

fun Fragment.collectViewWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.collectWhenResumed(block)

fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = collectWhenStarted(block)

/** Runs [block] now if the owner is at least created (and not destroyed); else drops it. */
fun LifecycleOwner.runIfAtLeastCreated(block: () -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) block()
}
