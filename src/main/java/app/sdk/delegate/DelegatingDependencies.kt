/*
 * Wraps an SDK dependency set and fetches one content item by id, turning the outcome into a
 * FetchState. Each fetch makes its own CallGuard and completes it on every path before building a
 * result or rethrowing. Resource failures become Idle for no content and Error otherwise.
 */
package app.sdk.delegate

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.expiry.CacheConfig
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Content
import com.calralia.sdk.model.ContentId
import com.calralia.sdk.resources.V2
import result.ApiError
import result.ApiNoContent
import app.functional.nonFatalOrThrow
import guard.CallGuard
import guard.ResourceException
import v9.raisedError
import config.BaseComponent

/**
 * Members not overridden here go to the wrapped dependencies.
 */
class DelegatingDependencies(private val dependencies: SdkDependencies) : BaseComponent(), ContentSource, SdkDependencies by dependencies {

    // Settings are copied once from the wrapped dependencies' component.
    override val cacheConfig: CacheConfig = component.cacheConfig
    override val resolver = component.resolver
    override val mapper = component.mapper
    override val isDebug: Boolean = component.isDebug

    override suspend fun fetchContent(key: ContentId): FetchState {
        val callGuard = CallGuard(false)
        return try {
            val configuredRaiser = ConfiguredRaiser(callGuard, this)

            // The content id is sent as the key of a V2 contents request through contentsClient.
            val topupContents: Content = configuredRaiser.sendTo(
                contentsClient,
                V2.Contents.Key(key = key.contentId),
            )

            callGuard.complete()

            FetchState.Content(topupContents)
        } catch (throwable: ResourceException) {
            callGuard.complete()

            // The guard is already completed when the error is derived from it.
            val apiError: ApiError = throwable.raisedError(callGuard)

            // An empty response is reported as idle, not as an error.
            return if (apiError is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(apiError)
            }
        } catch (throwable: Throwable) {
            callGuard.complete()

            // Exceptions other than ResourceException go through nonFatalOrThrow and are rethrown,
            // so the caller gets no FetchState.
            throw throwable.nonFatalOrThrow()
        }
    }
}
