/*
 * Runs three suspend SDK calls through one shared pattern: each builds a fresh CallGuard, sends
 * its request to a source via ConfiguredRaiser, and wraps the result in FetchState.Success. A
 * ResourceException is turned into FetchState.NoContent or FetchState.Error through ErrorMapper,
 * while any other throwable is rethrown. The guard is completed on every exit path.
 * SdkDependencies members are forwarded to the constructor's delegate.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.expiry.CacheConfig
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.FreemiumClaimResult
import com.calralia.sdk.model.FreemiumClaimableRequest
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import result.ApiError
import result.ApiNoContent
import app.feature.EmptyRequest
import tm.RefreshPolicy
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import config.BaseComponent

class SdkDelegate3(
    private val delegate: SdkDependencies,
) : BaseComponent(),
    CheckoutApi,
    SdkDependencies by delegate {

    override suspend fun createOrder(
        request: FreemiumClaimableRequest?
    ): FetchState<FreemiumClaimResult> {
        // Each call gets its own guard instance, so guard state is never shared between calls.
        val guard = CallGuard(false)
        try {
            val result: FreemiumClaimResult = ConfiguredRaiser(
                callTracking = guard,
                delegate = this,
            ).sendTo(
                worker = claimSource(),
                request = request,
            )
            val state = FetchState.Success(result)
            // complete() runs after the Success value is built and before returning, matching the
            // completion in both catch branches.
            guard.complete()
            return state
        } catch (e: ResourceException) {
            // The guard is released before the raised error is read back
            guard.complete()
            val error: ApiError = ErrorMapper.map(e, guard)
            // An ApiNoContent result becomes the error-free NoContent state; every other ApiError
            // is carried inside Error.
            return if (error is ApiNoContent) FetchState.NoContent else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.complete()
            // Arrow's nonFatalOrThrow throws fatal throwables itself and returns non-fatal ones,
            // which are rethrown here, so only ResourceException is ever converted into a
            // FetchState.
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * Same flow as createOrder, but the request is the fixed EmptyRequest and the result is a
     * list.
     */
    override suspend fun fetchItems(): FetchState<List<Package>> {
        val guard = CallGuard(false)
        try {
            val result: List<Package> = ConfiguredRaiser(
                callTracking = guard,
                delegate = this,
            ).sendTo(
                worker = itemsSource(),
                request = EmptyRequest,
            )
            val state = FetchState.Success(result)
            guard.complete()
            return state
        } catch (e: ResourceException) {
            guard.complete()
            val error: ApiError = ErrorMapper.map(e, guard)
            return if (error is ApiNoContent) FetchState.NoContent else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.complete()
            throw e.nonFatalOrThrow()
        }
    }

    override suspend fun fetchPackage(
        request: PackageRequest?,
        refreshPolicy: RefreshPolicy?
    ): FetchState<Package> {
        val guard = CallGuard(false)
        try {
            val result: Package = ConfiguredRaiser(
                callTracking = guard,
                delegate = this,
            ).routeByState(
                worker = transactionSource,
                mapper = StatusMappers.toUiState(refreshPolicy),
                request = request,
            )
            val state = FetchState.Success(result)
            guard.complete()
            return state
        } catch (e: ResourceException) {
            guard.complete()
            val error: ApiError = ErrorMapper.map(e, guard)
            return if (error is ApiNoContent) FetchState.NoContent else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.complete()
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * These overrides are initialised once at construction from baseComponent(), not read again on
     * each access.
     */
    override val isEnabled: Boolean = baseComponent().isEnabled

    override val cacheConfig: CacheConfig = baseComponent().cacheConfig

    override val errorMapper: (Throwable) -> app.error.flow.ErrorState = baseComponent().errorMapper

    override val resultMapper: (Any) -> FetchState<Any> = baseComponent().resultMapper

}
