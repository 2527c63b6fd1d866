/*
 * Adapts a Raise<ApiError> into a BaseComponent that is also passed as the raiser to event
 * handlers and deferred sources. Every raise goes to the wrapped Raise, while policy, enabled,
 * onRaise and onResult are copied once from the given configuration. Helpers turn FetchState
 * values and nulls into plain values or raised errors. The send helpers wrap payloads as
 * MissRequest, CacheMiss or CacheHit before handing them over with this raiser, so a handler built
 * with combine can tell a miss from a hit.
 */
package app.fetch.flow

import app.datasource.Deferred
import app.flow.EventHandler
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.mapper.MapperOf
import app.mapper.NoForceMapper
import app.mapper.OnlyCacheMapper
import app.mapper.ResultMapper
import arrow.core.Either
import arrow.core.raise.Raise
import config.BaseComponent
import config.RaiserConfiguration
import result.ApiError
import result.ApiNoContent
import result.NotFoundError

class ConfiguredRaiser(
    private val raise: Raise<ApiError>,
    configuration: BaseComponent
) : BaseComponent(),
    Raise<ApiError> {

    override val policy = configuration.policy
    override val enabled = configuration.enabled
    override val onRaise = configuration.onRaise
    override val onResult= configuration.onResult

    /**
     * Delegating means a raiser nested inside another one raises through its parent's scope.
     */
    override fun raise(r: ApiError): Nothing =
        raise.raise(r)

    fun raiseError(error: ApiError): Nothing =
        raise(error)

    /**
     * The wrapped Raise is the receiver, so a Left raises through it and a Right returns its
     * value.
     */
    override fun <A> Either<ApiError, A>.bind(): A {
        with(raise) {
            return bind()
        }
    }

    /**
     * Only Content yields a value: Idle raises ApiNoContent, and Error raises the error it
     * carries.
     */
    fun <A> FetchState<A>.unwrapOrRaise(): A =
        when (this) {
            is FetchState.Idle -> raise(ApiNoContent)
            is FetchState.Content -> value
            is FetchState.Error -> raise(error)
        }

    @JvmName("unwrapStateOrRaise")
    fun <A> unwrapOrRaise(state: FetchState<A>): A = state.unwrapOrRaise()

    /**
     * A state from the backend calls binds as an Either does: Content gives its value, anything
     * else raises.
     */
    @JvmName("bindReceivedState")
    fun <A> FetchState<A>.bind(): A = unwrapOrRaise()

    @JvmName("bindState")
    fun <A> bind(state: FetchState<A>): A = state.unwrapOrRaise()

    /**
     * A null value is raised as NotFoundError.
     */
    fun <A> A?.nonNullOrRaise(): A =
        this ?: raise(NotFoundError)

    @JvmName("nonNullValueOrRaise")
    fun <A> nonNullOrRaise(value: A?): A = value.nonNullOrRaise()

    suspend fun emitContent(dest: EventHandler, payload: Any?) {
        // The payload is wrapped as MissRequest here, not as CacheMiss as in sendToSource.
        dest.handle(this, MissRequest(payload))
    }

    suspend fun emitContentVia(
        source: Deferred,
        payload: Any?
    ) {
        source.fetch(
            raiser = this,
            payload = MissRequest(payload)
        )
    }

    /**
     * The payload is passed unwrapped, with no cache event around it.
     */
    suspend fun runSource(
        source: EventHandler,
        payload: Any?
    ) = source.handle(
        raiser = this,
        input = payload
    )

    suspend fun routeByState(
        contentSource: ContentSource,
        route: MapperOf,
        payload: Any?
    ): Any? = when (route) {
        // Forced routes run in a new raiser configured from this one.
        ResultMapper ->
            with(
                ConfiguredRaiser(
                    raise = this,
                    configuration = RaiserConfiguration(this)
                )
            ) {
                // Inside with, the dispatch receiver of sendTo is the nested raiser, so that
                // raiser is the one passed to fetch, and its raises still reach this one.
                contentSource.create(route).sendTo(
                    input = payload
                )
            }

        // These routes fetch with this raiser itself.
        NoForceMapper,
        OnlyCacheMapper ->
            contentSource.create(route).sendTo(
                input = payload
            )
    }

    /**
     * Plain input is wrapped as a CacheMiss; sendPair wraps replace and merge as a CacheHit
     * instead.
     */
    suspend fun sendToSource(
        source: EventHandler,
        input: Any?
    ) = source.handle(
        raiser = this,
        input = CacheMiss(input)
    )

    /**
     * The outer raiser is named explicitly because the Deferred is the receiver here.
     */
    suspend fun Deferred.sendTo(
        input: Any?
    ) = fetch(
        raiser = this@ConfiguredRaiser,
        payload = CacheMiss(input)
    )

    suspend fun sendPair(
        source: EventHandler,
        replace: Any?,
        merge: Any?
    ) = source.handle(
        raiser = this,
        input = CacheHit(replace, merge)
    )

    /**
     * The replace and merge values travel together as one CacheHit.
     */
    suspend fun Deferred.sendPairVia(
        replace: Any?,
        merge: Any?
    ) = fetch(
        raiser = this@ConfiguredRaiser,
        payload = CacheHit(replace, merge)
    )
}
