/*
 * Supplies overridable platform hooks. The base class refuses to provide a clock, and it attaches
 * suppressed exceptions by calling Throwable's addSuppressed through reflection, which a private
 * object looks up once.
 */
package app.platform

import app.clock.WallClock
import java.lang.reflect.Method
import kotlin.random.Random

open class PlatformImplementations {
    open fun getSystemClock(): WallClock {
        throw UnsupportedOperationException("getSystemClock should not be called on the base PlatformImplementations.")
    }

    open fun defaultRandom(): Random {
        return kotlin.random.b_2()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method is found, the lookup is null and this call does nothing.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    private object ThrowableMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
