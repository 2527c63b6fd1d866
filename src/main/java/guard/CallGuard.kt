package guard

import arrow.core.raise.Raise
import result.ApiError
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException

/**
 * The scope of one guarded call: [raise] ends the call by throwing a [ResourceException] that
 * carries the raised error and this guard; [ErrorMapper.map] reads the error back. [complete]
 * closes the scope, after which raising is a misuse.
 */
class CallGuard(private val isTraced: Boolean = false) : Raise<Any?> {
    private val active = AtomicBoolean(true)

    fun complete(): Boolean = active.getAndSet(false)

    override fun raise(r: Any?): Nothing =
        if (active.get()) {
            throw if (isTraced) ResourceException.Traced(r, this) else ResourceException.NoTrace(r, this)
        } else {
            throw IllegalStateException("raise or bind was called outside of its scope")
        }
}

/** Thrown by [CallGuard.raise]; a cancellation so that coroutines pass it through untouched. */
sealed class ResourceException(val raised: Any?, val guard: CallGuard) : CancellationException("Raised error: $raised") {
    class Traced(raised: Any?, guard: CallGuard) : ResourceException(raised, guard)

    class NoTrace(raised: Any?, guard: CallGuard) : ResourceException(raised, guard) {
        override fun fillInStackTrace(): Throwable {
            stackTrace = emptyArray()
            return this
        }
    }
}

object ErrorMapper {
    /**
     * The error that [guard] raised; an exception raised by another guard (an outer call) is
     * rethrown so that it reaches its own scope.
     */
    fun map(e: ResourceException, guard: CallGuard): ApiError =
        if (e.guard === guard) e.raised as ApiError else throw e
}
