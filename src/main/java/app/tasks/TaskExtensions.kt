package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import taskcallbacks.TaskCanceller
import taskcallbacks.TaskCompleteListener

/**
 * Suspends until the task has completed
 * @param onCancel cancelled when the waiting coroutine is cancelled
 * @return The completed task
 */
suspend fun <T> Task<T>.await(onCancel: TaskCanceller? = null): Task<T> {
    // fast path
    return if (q()) {
        // Already complete, so no listener is registered and the call returns without suspending.
        this
    } else {
        // The listener resumes with the task itself, not its value, whether it succeeded, failed
        // or was cancelled.
        suspendCancellableCoroutine { cont ->

            b(DirectExecutor, TaskCompleteListener<T> { completed ->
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
    this.r() -> Result.success(this.n())
    this.p() -> Result.failure(CancellationException("Task was canceled"))
    else -> {
        val exception = this.m()
        Result.failure(exception ?: Exception("Unknown error occurred"))
    }
}
