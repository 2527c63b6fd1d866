package app.sdk.delegate

import config.BaseComponent
import app.expiry.CacheConfig
import app.feature.PasswordUpdateData
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.refresh.RefreshPolicy
import arrow.core.raise.recover
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.ZendeskToken
import result.ApiError
import result.ApiNoContent

/**
 * Decorator over the core SDK dependency bundle.
 * Every [SdkDependencies] member is delegated to [deps], except [fetchToken] and the
 * settings below, which are taken once from the base component at construction.
 */
internal class ZendeskSdkDependencies(
    deps: SdkDependencies,
) : BaseComponent(), ProfileImageApi, SdkDependencies by deps {
    /**
     * Each setting is read once here, with its own baseComponent() call, so later changes on the
     * base component are not seen by this instance.
     */
    override val config: CacheConfig = baseComponent().config
    override val errorMapper = baseComponent().errorMapper
    override val retryPolicy = baseComponent().retryPolicy
    override val debugEnabled = baseComponent().debugEnabled

    /**
     * Any ApiError raised while routing ends up in the recover handler below instead of being
     * thrown to the caller.
     */
    override suspend fun fetchToken(policy: RefreshPolicy): FetchState<ZendeskToken> =
        recover<ApiError, FetchState<ZendeskToken>>(
            {
                // The Raise scope and this instance are passed together, so a raise inside
                // routeByState skips Content and goes straight to the handler.
                val zendeskToken =
                    ConfiguredRaiser(this, this@ZendeskSdkDependencies)
                        .routeByState(
                            source = zendeskTokenSource(),
                            mapper = policy.toUiState(),
                            options = PasswordUpdateData,
                        )
                // Reached only when routeByState returned without raising.
                FetchState.Content(zendeskToken)
            },
        ) { mapped ->
            // An empty response is reported as idle rather than as an error.
            when (mapped) {
                is ApiNoContent -> FetchState.Idle
                else -> FetchState.Error(mapped)
            }
        }
}
