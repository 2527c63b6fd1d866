/*
 * Reports API health by asking the SDK whether it is healthy.
 */
package app.health

import app.di2.DispatcherProvider
import app.sdk.delegate.SdkApi
import kotlinx.coroutines.withContext

class SdkHealthCheck(
    private val sdk: SdkApi,
    private val dispatchers: DispatcherProvider
) : ApiHealthCheckUseCase {

    /**
     * The SDK query runs on the IO dispatcher instead of the caller's context.
     */
    override suspend fun check(): ApiHealthStatus =
        withContext(dispatchers.io) {
            if (sdk.isHealthy()) {
                ApiHealthStatus.Available
            } else {
                ApiHealthStatus.Unavailable
            }
        }
}
