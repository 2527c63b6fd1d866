package guard

import app.fetch.flow.FetchState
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

    /** The value, or the end of the call when it is null. */
    fun <A> A?.checkNotNull(): A = this ?: raise(null)

    /** The fetched value, or the end of the call when the fetch is idle or failed. */
    fun <A> FetchState<A>.checkNotFailure(): A = if (this is FetchState.Content) value else raise(this)

    companion object {
        /** Runs [block] in a guard of its own; null when the block raised. */
        inline fun <A> run(block: CallGuard.() -> A): A? {
            val guard = CallGuard()
            return try {
                guard.block()
            } catch (e: ResourceException) {
                if (e.guard !== guard) throw e
                null
            } finally {
                guard.complete()
            }
        }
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
