/*
 * Tests ApiHealthMonitorImpl over a use case whose answer the test switches between runs. check
 * maps Available to true and Unavailable to false, and observe emits the same mapping.
 */
package app.health

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiHealthMonitorImplTest {
    private var status = ApiHealthStatus.Available
    private val monitor = ApiHealthMonitorImpl(object : ApiHealthCheckUseCase {
        override suspend fun check() = status
    })

    @Test
    fun connectedOnlyWhileTheApiIsAvailable() = runBlocking {
        assertEquals(true, monitor.check())
        status = ApiHealthStatus.Unavailable
        assertEquals(false, monitor.check())
        // the stream's first value is one check, made after its first five-second wait
        assertEquals(false, monitor.observe().first())
    }
}
