/*
 * Builds a SuspendAction that, each time it runs, creates a new FeatureFlagSyncCoroutine and runs
 * it on the io dispatcher of the given DispatcherProvider.
 */
package app.callbacks

import app.datasource.Deferred
import app.di2.DispatcherProvider
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.withContext

object FeatureFlagSyncFactory {
    fun create(
        featureFlagUseCase: FeatureFlagChecker,
        calraliaDispatchers: DispatcherProvider,
        repository: Deferred
    ): SuspendAction = SuspendAction {
        withContext(calraliaDispatchers.io) {
            FeatureFlagSyncCoroutine(featureFlagUseCase, repository).run()
        }
    }
}
