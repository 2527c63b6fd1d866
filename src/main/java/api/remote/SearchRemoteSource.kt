package api.remote

import arrow.core.nonFatalOrThrow
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.SearchResultEntity
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import app.feature.SearchESimFeature
import app.flow.EventHandler
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import app.network.NetworkConfiguration
import raise.ErrorRaiser
import app.cache.CacheMiss
import result.ClientErrorState
import result.ErrorDetails
import result.ErrorSignal
import result.ErrorState
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import app.config.ClientVersion

class SearchRemoteSource(
    private val configuration: NetworkConfiguration,
) : EventHandler {
    override suspend fun fetch(
        raiser: ErrorRaiser,
        miss: Any,
    ): SearchResultEntity {
        return try {
            val request = miss as CacheMiss
            val feature = request.payload as SearchESimFeature
            val json = configuration.getJson()
            val response =
                when (feature.clientVersion) {
                    ClientVersion.V1 -> {
                        val search = V2.Store.Search(query = feature.query)
                        val plugin = pk0.a_2.a(json)
                        val res =
                            HttpRequestBuilder().apply {
                                el0.e_2.b(plugin.a(), V2.Store.Search.serializer(), search, url)
                                method = HttpMethod.Get
                            }

                        uk0.g_2(res, json).b()
                    }

                    ClientVersion.V2 -> {
                        val search = V4.Store.Search(query = feature.query)
                        val plugin = pk0.a_2.a(json)
                        val res =
                            HttpRequestBuilder().apply {
                                el0.e_2.b(plugin.a(), V4.Store.Search.serializer(), search, url)
                                method = HttpMethod.Get
                            }

                        uk0.g_2(res, json).b()
                    }
                }
            // Non-success statuses are mapped to specific errors before any attempt to read the
            // body as a search result.
            if (!response.f().isSuccess()) {
                when (response.f()) {
                    HttpStatusCode.Unauthorized -> {
                        raiser.raiseError(ErrorState)
                    }
                    // These statuses carry a MessageEntity body whose code, title and message are
                    // passed on to the caller.
                    HttpStatusCode.TooManyRequests,
                    HttpStatusCode.Conflict,
                    HttpStatusCode.BadRequest,
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Forbidden,
                    -> {
                        // Type info falls back to no KType when reflection cannot provide one
                        val type: KType? =
                            try {
                                typeOf<MessageEntity>()
                            } catch (ignored: Throwable) {
                                null
                            }
                        val entity =
                            response
                                .C1()
                                .a(ql0.a_2(MessageEntity::class, type)) as MessageEntity
                        raiser.raiseError(MessageResult(ErrorDetails.MessageData(entity.code, entity.title, entity.message)))
                    }
                    HttpStatusCode.NotFound -> {
                        raiser.raiseError(NotFoundError)
                    }
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.InternalServerError,
                    -> {
                        raiser.raiseError(ServerFailure.INSTANCE)
                    }
                    // Redirects are reported as errors rather than followed here.
                    HttpStatusCode.PermanentRedirect,
                    HttpStatusCode.TemporaryRedirect,
                    HttpStatusCode.Found,
                    -> {
                        raiser.raiseError(RedirectError)
                    }
                    else -> {
                        raiser.raiseError(ClientErrorState)
                    }
                }
            }
            val type: KType? =
                try {
                    typeOf<SearchResultEntity>()
                } catch (ignored: Throwable) {
                    null
                }
            response.C1().a(ql0.a_2(SearchResultEntity::class, type)) as SearchResultEntity
        } catch (e: Throwable) {
            // The throwable is unwrapped first so a wrapped network failure is still recognised as
            // NetworkError.
            val error = e.nonFatalOrThrow()
            if (isNetworkError(error)) {
                raiser.raiseError(NetworkError)
            } else {
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
}
