package api.remote

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.feature.Unit2
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.http.HttpExecutor
import app.mapper2.toVoucher
import app.network.NetworkConfiguration
import app.resources4.getResourcesPlugin
import app.resources7.BodySerializer
import app.ktor.HeaderUtils
import app.typeinfo.TypeInfo
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.VoucherEntity
import com.calralia.sdk.resources.V4
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import result.ClientErrorState
import result.ErrorSignal
import result.ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import kotlin.reflect.typeOf

/**
 * Builds a POST handler that expects a CacheMiss whose payload is a VoucherRes. Any thrown
 * failure, a wrong input type included, passes through the catch below, and the handler raises an
 * error on the raiser instead of returning.
 */
fun NetworkConfiguration.submitVoucher(): EventHandler {
    val inner = object : EventHandler {
        override suspend fun execute(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                // A mismatched input type throws ClassCastException here, which the catch reports
                // as ErrorSignal.
                val res = (input as CacheMiss).payload() as V4.UsersRes.Me.VoucherRes
                val config = httpClient()
                val apiRequestBuilder = config.getResourcesPlugin()
                val builder = HttpRequestBuilder()
                val apiUrlConfig = apiRequestBuilder.getClient()
                val urlBuilder = builder.url
                // The resource's fields are serialized into the URL path, so the request carries
                // no body.
                BodySerializer.appendPathParams(apiUrlConfig, V4.UsersRes.Me.VoucherRes.serializer(), res, urlBuilder)
                HeaderUtils.header(builder, "X-Support-Sim-Voucher", "X-Support-Sim-Voucher")
                builder.method = HttpMethod.Post
                val response = HttpExecutor(builder, config).execute()
                if (!response.status().isSuccess()) {
                    val statusCode = response.status()
                    // Client errors carry a message body; other statuses map to fixed errors.
                    if (statusCode != HttpStatusCode.TooManyRequests && statusCode != HttpStatusCode.Conflict && statusCode != HttpStatusCode.BadRequest && statusCode != HttpStatusCode.UnprocessableEntity && statusCode != HttpStatusCode.Forbidden) {
                        // Only the statuses outside the five above reach here; 401 and 404 each
                        // get their own error.
                        if (statusCode == HttpStatusCode.Unauthorized) {
                            raiser.raiseError(ErrorState)
                            throw EmptyCardsException()
                        }
                        if (statusCode == HttpStatusCode.NotFound) {
                            raiser.raiseError(NotFoundError)
                            throw EmptyCardsException()
                        }
                        if (statusCode != HttpStatusCode.ServiceUnavailable && statusCode != HttpStatusCode.InternalServerError) {
                            if (statusCode != HttpStatusCode.PermanentRedirect && statusCode != HttpStatusCode.TemporaryRedirect && statusCode != HttpStatusCode.Found) {
                                raiser.raiseError(RedirectError)
                                throw EmptyCardsException()
                            }
                            raiser.raiseError(ClientErrorState)
                            throw EmptyCardsException()
                        }
                        raiser.raiseError(ServerFailure.INSTANCE)
                        throw EmptyCardsException()
                    }
                    // If reflection cannot produce a KType, the type falls back to null and only
                    // the class is kept for decoding.
                    val typeInfo = TypeInfo(MessageEntity::class, try {
                        typeOf<MessageEntity>()
                    } catch (ignored: Throwable) {
                        null
                    })
                    // A null or non-message body makes this cast throw, which the catch reports as
                    // ErrorSignal.
                    val messageEntity = response.call().bodyNullable(typeInfo) as MessageEntity
                    raiser.raiseError(MessageResult(MessageData(messageEntity.getCode(), messageEntity.getTitle(), messageEntity.getMessage())))
                    throw EmptyCardsException()
                }
                val typeInfo = TypeInfo(VoucherEntity::class, try {
                    typeOf<VoucherEntity>()
                } catch (ignored: Throwable) {
                    null
                })
                // This is the only normal return; every other path throws after raising an error.
                return response.call().bodyNullable(typeInfo) as VoucherEntity
            } catch (th: Throwable) {
                // Unwrapping first lets a wrapped connection failure still be reported as
                // NetworkError rather than a generic ErrorSignal.
                val unwrapThrowable = th.nonFatalOrThrow()
                if (CoverageAdapter.isNetworkError(unwrapThrowable)) {
                    raiser.raiseError(NetworkError)
                    throw EmptyCardsException()
                }
                raiser.raiseError(ErrorSignal(unwrapThrowable))
                throw EmptyCardsException()
            }
        }
    }
    // The outer handler converts the decoded VoucherEntity to the app model. The inner handler
    // never returns anything else, so this cast only sees a VoucherEntity.
    return object : EventHandler {
        override suspend fun execute(raiser: ConfiguredRaiser, input: Any?): Any? {
            return toVoucher(inner.execute(raiser, input) as VoucherEntity)
        }
    }
}

/**
 * Builds a GET handler with the same status handling and decoding as submitVoucher. The cached
 * payload is only checked for type, since WelcomeRes takes no arguments.
 */
fun NetworkConfiguration.fetchWelcome(): EventHandler {
    val inner = object : EventHandler {
        override suspend fun execute(raiser: ConfiguredRaiser, input: Any?): Any? {
            try {
                (input as CacheMiss).payload() as Unit2
                val resource = V4.UsersRes.Me.WelcomeRes()
                val config = httpClient()
                val apiRequestBuilder = config.getResourcesPlugin()
                val builder = HttpRequestBuilder()
                val apiUrlConfig = apiRequestBuilder.getClient()
                val urlBuilder = builder.url
                // The resource is built fresh here, so nothing from the input reaches the URL.
                BodySerializer.appendPathParams(apiUrlConfig, V4.UsersRes.Me.WelcomeRes.serializer(), resource, urlBuilder)
                builder.method = HttpMethod.Get
                val response = HttpExecutor(builder, config).execute()
                if (!response.status().isSuccess()) {
                    val statusCode = response.status()
                    // Client errors carry a message body; other statuses map to fixed errors.
                    if (statusCode != HttpStatusCode.TooManyRequests && statusCode != HttpStatusCode.Conflict && statusCode != HttpStatusCode.BadRequest && statusCode != HttpStatusCode.UnprocessableEntity && statusCode != HttpStatusCode.Forbidden) {
                        if (statusCode == HttpStatusCode.Unauthorized) {
                            raiser.raiseError(ErrorState)
                            throw EmptyCardsException()
                        }
                        if (statusCode == HttpStatusCode.NotFound) {
                            raiser.raiseError(NotFoundError)
                            throw EmptyCardsException()
                        }
                        if (statusCode != HttpStatusCode.ServiceUnavailable && statusCode != HttpStatusCode.InternalServerError) {
                            if (statusCode != HttpStatusCode.PermanentRedirect && statusCode != HttpStatusCode.TemporaryRedirect && statusCode != HttpStatusCode.Found) {
                                raiser.raiseError(RedirectError)
                                throw EmptyCardsException()
                            }
                            raiser.raiseError(ClientErrorState)
                            throw EmptyCardsException()
                        }
                        raiser.raiseError(ServerFailure.INSTANCE)
                        throw EmptyCardsException()
                    }
                    val typeInfo = TypeInfo(MessageEntity::class, try {
                        typeOf<MessageEntity>()
                    } catch (ignored: Throwable) {
                        null
                    })
                    val messageEntity = response.call().bodyNullable(typeInfo) as MessageEntity
                    raiser.raiseError(MessageResult(MessageData(messageEntity.getCode(), messageEntity.getTitle(), messageEntity.getMessage())))
                    throw EmptyCardsException()
                }
                val typeInfo = TypeInfo(VoucherEntity::class, try {
                    typeOf<VoucherEntity>()
                } catch (ignored: Throwable) {
                    null
                })
                return response.call().bodyNullable(typeInfo) as VoucherEntity
            } catch (th: Throwable) {
                // A decode or cast failure from the success path also lands here and is reported
                // as ErrorSignal.
                val unwrapThrowable = th.nonFatalOrThrow()
                if (CoverageAdapter.isNetworkError(unwrapThrowable)) {
                    raiser.raiseError(NetworkError)
                    throw EmptyCardsException()
                }
                raiser.raiseError(ErrorSignal(unwrapThrowable))
                throw EmptyCardsException()
            }
        }
    }
    return object : EventHandler {
        override suspend fun execute(raiser: ConfiguredRaiser, input: Any?): Any? {
            return toVoucher(inner.execute(raiser, input) as VoucherEntity)
        }
    }
}
