/*
 * Builds a BooleanSuspendAction that passes its Boolean argument to a new SyncCoroutine and runs
 * it on the io dispatcher.
 */
package app.callbacks

import app.datasource.Deferred
import app.di2.DispatcherProvider
import kotlinx.coroutines.withContext

object SyncUseCaseFactory {
    fun create(
        calraliaDispatchers: DispatcherProvider,
        repository: Deferred
    ): BooleanSuspendAction = BooleanSuspendAction { invoke ->
        withContext(calraliaDispatchers.io) {
            SyncCoroutine(repository, invoke).run()
        }
    }
}
