package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Hilt's worker factory (androidx.hilt:hilt-work's HiltWorkerFactory, not in the library list):
 * makes each worker through the assisted factory that the component maps to the worker's class
 * name; for any other class it returns null, so WorkManager falls back to its default factory.
 */
class AppWorkerFactory(
    private val workerFactories: Map<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workerFactories[workerClassName]?.get()?.create(appContext, workerParameters)
}

/** Makes one kind of worker from WorkManager's arguments (hilt-work's WorkerAssistedFactory). */
fun interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(context: Context, parameters: WorkerParameters): T
}
