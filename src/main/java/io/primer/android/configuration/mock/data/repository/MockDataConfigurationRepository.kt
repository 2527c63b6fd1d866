/*
 * Reports whether a mocked flow is active and finalizes it, using the cached configuration for
 * both. The test id of the client session decides whether a mocked flow is configured. The core
 * URL is the host for the remote finalize request. Finalizing returns a Result instead of
 * throwing, except on cancellation.
 */
package io.primer.android.configuration.mock.data.repository

import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.configuration.mock.data.datasource.RemoteFinalizeMockedFlowDataSource
import io.primer.android.configuration.mock.domain.repository.MockConfigurationRepository
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.core.data.model.BaseRemoteHostRequest
import io.primer.android.core.data.model.EmptyDataRequest
import java.util.concurrent.CancellationException

internal class MockDataConfigurationRepository(
    private val configurationDataSource: BaseCacheDataSource<ConfigurationData, ConfigurationData>,
    private val remoteFinalizeMockedFlowDataSource: RemoteFinalizeMockedFlowDataSource
) : MockConfigurationRepository {
    override suspend fun finalizeMockedFlow(): Result<Unit> =
        try {
            // The core URL is read from the cache at call time, so the configuration must already
            // be cached; if reading it throws, the failure branch below handles it.
            remoteFinalizeMockedFlowDataSource.execute(
                BaseRemoteHostRequest(
                    configurationDataSource.get().coreUrl,
                    EmptyDataRequest()
                )
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            // cancellation is propagated instead of being wrapped into a failure
            throw e
        } catch (e: Throwable) {
            // Any other error becomes a failure, whether it comes from the cache read or the
            // remote call, so callers must check the Result.
            Result.failure(e)
        }

    /**
     * This returns false for a null, empty or whitespace-only test id, e.g. "  ". Unlike
     * finalizeMockedFlow, an exception from the cache read is not caught here.
     */
    override fun isMockedFlowConfigured(): Boolean =
        !configurationDataSource
            .get()
            .clientSession
            .testId
            .isNullOrBlank()
}
