package app.fetch.flow

import app.datasource.Deferred
import app.flow.EventHandler
import arrow.core.Either
import callback.CardsCallback
import config.BaseComponent
import config.RaiserConfiguration
import mapping.InputType
import mapping.MapperOf
import mapping.Nested
import mapping.Passthrough
import mapping.ResultMapper
import request.CacheEvent
import request.CacheMiss
import request.HitRequest
import request.MissRequest
import result.ApiError
import result.ApiNoContent
import result.NotFoundError

class ConfiguredRaiser(
    private val raise: CardsCallback<ApiError>,
    configuration: BaseComponent
) : BaseComponent(),
    CardsCallback<ApiError> {

    override val policy = configuration.policy
    override val enabled = configuration.enabled
    override val onRaise = configuration.onRaise
    override val onResult= configuration.onResult

    override fun raise(r: ApiError): Nothing =
        raise.raise(r)

    /**
     * Binding goes through the outer raiser, so a Left raises its error into the enclosing scope.
     */
    override fun <A> Either<ApiError, A>.bind(): A {
        with(raise) {
            return bind()
        }
    }

    /**
     * Idle has no value and raises ApiNoContent; Error raises its own error.
     */
    fun <A> FetchState<A>.unwrapOrRaise(): A =
        when (this) {
            is FetchState.Idle -> raise(ApiNoContent)
            is FetchState.Content -> value
            is FetchState.Error -> raise(error)
        }

    /**
     * Null raises NotFoundError instead of returning.
     */
    fun <A> A?.nonNullOrRaise(): A =
        this ?: raise(NotFoundError)

    suspend fun emitContent(dest: ContentDestination, payload: Any?) {
        dest.deliver(this, CacheMiss(payload))
    }

    suspend fun emitContentVia(
        source: Deferred,
        payload: Any?
    ) {
        source.execute(
            raiser = this,
            input = CacheMiss(payload)
        )
    }

    suspend fun <I> runSource(
        source: EventHandler<I>,
        payload: I
    ) = source.handle(
        raiser = this,
        input = payload
    )

    suspend fun routeByState(
        contentSource: ContentSource,
        route: MapperOf,
        payload: Any?
    ): Any? = when (route) {
        // Nested routes run in a new raiser configured from this one.
        Nested ->
            with(
                ConfiguredRaiser(
                    raise = this,
                    configuration = RaiserConfiguration(this)
                )
            ) {
                // sendTo inside this block uses the inner raiser as its receiver, so sources see
                // that raiser.
                contentSource.sourceFor(route).sendTo(
                    input = payload
                )
            }

        // The other routes send with this raiser directly.
        Passthrough,
        ResultMapper,
        InputType ->
            contentSource.sourceFor(route).sendTo(
                input = payload
            )
    }

    /**
     * Plain input is wrapped as a MissRequest; sendPair wraps replace and merge as a HitRequest
     * instead.
     */
    suspend fun sendToSource(
        source: EventHandler<CacheEvent>,
        input: Any?
    ) = source.handle(
        raiser = this,
        input = MissRequest(input)
    )

    suspend fun Deferred.sendTo(
        input: Any?
    ) = execute(
        raiser = this@ConfiguredRaiser,
        input = MissRequest(input)
    )

    suspend fun sendPair(
        source: EventHandler<CacheEvent>,
        replace: Any?,
        merge: Any?
    ) = source.handle(
        raiser = this,
        input = HitRequest(replace, merge)
    )

    suspend fun Deferred.sendPairVia(
        replace: Any?,
        merge: Any?
    ) = execute(
        raiser = this@ConfiguredRaiser,
        input = HitRequest(replace, merge)
    )
}
