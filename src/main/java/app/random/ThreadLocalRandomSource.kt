/*
 * Backs a Kotlin Random with ThreadLocalRandom; the suppressions allow extending the internal
 * AbstractPlatformRandom, whose other methods draw from impl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// Every call goes to the calling thread's ThreadLocalRandom.
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    /**
     * until is exclusive, and from must be below it or ThreadLocalRandom throws.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
