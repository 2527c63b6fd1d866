/*
 * Turns the health use case's status into a Boolean, either once through check or as a stream that
 * keeps polling it.
 */
package app.health

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlin.time.Duration.Companion.seconds

class ApiHealthMonitorImpl(
    private val useCase: ApiHealthCheckUseCase
) : InternetConnectivityChecker {

    override suspend fun check(): Boolean {
        return when (useCase.check()) {
            ApiHealthStatus.Available -> true
            ApiHealthStatus.Unavailable -> false
        }
    }

    /**
     * The first value arrives only after a five-second delay, and polling ends once the channel is
     * closed for send.
     */
    override fun observe(): Flow<Boolean> = channelFlow {
        while (!isClosedForSend) {
            delay(5.seconds)
            send(check())
        }
    }

}
