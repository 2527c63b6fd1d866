/*
 * Lets one response body be read more than once. The first caller of openReplayChannel gets a
 * channel fed live from origin, and each chunk is also copied into a buffer. Later callers get a
 * new channel filled from that finished copy. The content field holds the single
 * SavedResponseChannel, set once by compare-and-set so concurrent first calls share it.
 */
package bytes.cache

import io.ktor.client.plugins.internal.SaveBodyAbandonedReadException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.WriterJob
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.build
import io.ktor.utils.io.core.writePacket
import io.ktor.utils.io.isCompleted
import io.ktor.utils.io.readPacket
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writePacket
import io.ktor.utils.io.writer
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.io.readByteArray

/**
 * Wrapper for [ByteReadChannel]'s for cache.
 */
internal class CachedByteChannel(
    private val origin: ByteReadChannel
) {

    @OptIn(InternalAPI::class)
    @Suppress("CognitiveComplexMethod")
    fun openReplayChannel(): ByteReadChannel {
        // A closed-with-error origin is rethrown before any saving state is created.
        if (origin.closedCause != null) throw origin.closedCause!!

        val saved = content ?: run {
            val saved = SavedResponseChannel()
            // Only the caller that wins the swap from null gets the live channel; a loser falls
            // through and uses the winner's stored instance.
            if (contentUpdater.compareAndSet(this, null, saved)) {
                return saved.channel
            }

            content!!
        }

        // The cast is needed because content is typed Any? for the field updater.
        return (saved as SavedResponseChannel).run {
            GlobalScope.writer {
                val bytes = readBytes()
                channel.writeFully(bytes)
            }
        }.channel
    }

    @InternalAPI
    private inner class SavedResponseChannel(
        val savedResponse: CompletableDeferred<ByteArray> = CompletableDeferred()
    ) {

        /**
         * Lazy delegation of a channel job.
         */
        private val lazyChannelJob = lazy { createChannelJob() }
        /**
         * The copy job starts only when channel is first read, which is when the winning caller
         * returns saved.channel.
         */
        private val channelJob by lazyChannelJob

        val channel: ByteReadChannel get() = channelJob.channel

        suspend fun readBytes(): ByteArray {
            // If a replay arrives while the copy is running, the live channel is cancelled. The
            // loop below then skips writing to it but keeps saving, so the await still completes.
            if (!channelJob.isCompleted) {
                channelJob.channel.cancel(SaveBodyAbandonedReadException())
            }
            return savedResponse.await()
        }

        fun createChannelJob(): WriterJob = GlobalScope.writer(
            Dispatchers.Unconfined
        ) {
            val output = BytePacketBuilder()
            try {
                while (true) {
                    // A clean close ends the loop and completes the copy; a close with a cause is
                    // rethrown so every waiter fails.
                    if (origin.isClosedForRead) {
                        origin.closedCause?.let { throw it }
                        break
                    }
                    if (origin.availableForRead == 0) {
                        origin.awaitContent()
                    }
                    val buffer = origin.readPacket(origin.availableForRead)
                    try {
                        if (!channel.isClosedForWrite) {
                            // peek leaves the packet's bytes in place so they can still be
                            // appended to output below.
                            channel.writePacket(buffer.peek())
                            channel.flush()
                        }
                    } catch (e: Exception) {
                        // A failing first reader does not stop the body from being saved.
                    }
                    output.writePacket(buffer)
                }
                savedResponse.complete(output.build().readByteArray())
            } catch (cause: Throwable) {
                output.close()
                // The failure reaches every replay awaiting savedResponse.
                savedResponse.completeExceptionally(cause)
                throw cause
            }
        }
    }

    private companion object {
        /**
         * The updater looks up a field named content of type Any, so renaming or retyping that
         * field breaks it.
         */
        val contentUpdater = AtomicReferenceFieldUpdater
            .newUpdater(CachedByteChannel::class.java, Any::class.java, "content")
    }

    @Volatile
    private var content: Any? = null
}
