package bytes.cache

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// The cache's copy of a body: the first reader gets the live body, each later one the saved whole.
class CachedByteChannelTest {

    @Test
    fun everyReplayReadsTheWholeBodyOnce() = runBlocking {
        val cached = CachedByteChannel(ByteReadChannel("cached body".toByteArray()))

        assertEquals("cached body", cached.openReplayChannel().toByteArray().decodeToString())
        assertEquals("cached body", cached.openReplayChannel().toByteArray().decodeToString())
    }

    @Test
    fun aFailedOriginIsRethrownNotReplayed() {
        val origin = ByteReadChannel("x".toByteArray()).apply { cancel(IllegalStateException("reset")) }

        assertThrows(Exception::class.java) { CachedByteChannel(origin).openReplayChannel() }
    }
}
