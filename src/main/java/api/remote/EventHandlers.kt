package api.remote

import app.cache.CacheEvent
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.network.NetworkConfiguration
import io.ktor.client.HttpClient
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The device could not reach the backend: the host is unknown, or the connection was refused,
 * had no route or timed out.
 */
fun Throwable.isConnectionError(): Boolean =
    this is UnknownHostException || this is ConnectException ||
        this is NoRouteToHostException || this is SocketTimeoutException

/** Where an [eventHandler] keeps the request it sends: given the request and the client, it answers the body. */
class EventHandlerScope<I, O> {
    internal var call: (suspend ConfiguredRaiser.(I, HttpClient) -> O)? = null

    fun execute(block: suspend ConfiguredRaiser.(request: I, client: HttpClient) -> O) {
        call = block
    }
}

/**
 * A backend call as a pipeline step: the step's input (a [CacheEvent]'s key, or the input itself)
 * is the request [I], sent with this configuration's client; its errors are raised through the
 * step's raiser.
 */
fun <I, O> NetworkConfiguration.eventHandler(build: EventHandlerScope<I, O>.() -> Unit): NetworkCall<O> {
    val call = EventHandlerScope<I, O>().apply(build).call!!
    return NetworkCall { raiser, input ->
        @Suppress("UNCHECKED_CAST")
        val request = (if (input is CacheEvent) input.key else input) as I
        raiser.call(request, httpClient)
    }
}

/** A pipeline step whose answer is an [O]. */
class NetworkCall<O>(private val step: suspend (ConfiguredRaiser, Any?) -> O) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = step(raiser, input)

    /** The same step, with its answer passed through [transform]. */
    fun <R> mapResult(transform: (O) -> R): EventHandler =
        EventHandler { raiser, input -> transform(step(raiser, input)) }
}

/**
 * A backend call as a pipeline step whose input must be the request [I] (or a [CacheEvent]
 * keyed by it); [block] sends it and raises its errors through the step's raiser.
 */
fun <I, O> strict(block: suspend ConfiguredRaiser.(request: I) -> O): EventHandler =
    EventHandler { raiser, input ->
        @Suppress("UNCHECKED_CAST")
        raiser.block((if (input is CacheEvent) input.key else input) as I)
    }
