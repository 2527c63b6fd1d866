package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task has completed
 * @param onCancel cancelled when the waiting coroutine is cancelled
 * @return The completed task
 */
suspend fun <T> Task<T>.await(onCancel: CancellationTokenSource? = null): Task<T> {
    // fast path
    return if (isComplete) {
        // Already complete, so no listener is registered and the call returns without suspending.
        this
    } else {
        // The listener resumes with the task itself, not its value, whether it succeeded, failed
        // or was cancelled.
        suspendCancellableCoroutine { cont ->

            addOnCompleteListener(DirectExecutor, OnCompleteListener<T> { completed ->
                cont.resumeWith(Result.success(completed))
            })

            // Without a canceller, cancelling the coroutine stops waiting but leaves the task
            // running.
            if (onCancel != null)
                cont.invokeOnCancellation { onCancel.cancel() }
        }
    }
}

/**
 * Extension function to convert a Task<T> to a Result<T>
 * @return Result containing the task result or an exception
 */
fun <T> Task<T>.toResult(): Result<T> = when {
    // Checks run in order: success, then cancellation, then failure; a failure with no exception
    // still yields a non-null error.
    this.isSuccessful -> Result.success(this.result)
    this.isCanceled -> Result.failure(CancellationException("Task was canceled"))
    else -> {
        val exception = this.exception
        Result.failure(exception ?: Exception("Unknown error occurred"))
    }
}
