/*
 * Implements each SimApi call with the same shape: create a guard, give it and this instance to a
 * ConfiguredRaiser, and wrap the value it yields in FetchState.Content. A raised v9.d_2 becomes a
 * FetchState instead of escaping, and any other throwable is rethrown through u9.a. Each call
 * makes its own guard, so calls share no state except the four properties fixed at construction.
 * All other SdkDependencies members go to deps.
 */
package app.sdk.delegate

import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageLookupRequest
import com.calralia.sdk.model.PackageQuery
import config.BaseComponent
import params.PackageFlagsParams
import params.PackageQueryParams
import policy.RefreshPolicy
import result.ApiError
import result.ApiNoContent

/**
 * Forwards [SdkDependencies] to [deps] and runs the [SimApi] calls under a raise
 * guard, turning a raised [ApiError] into a [FetchState].
 */
class DelegatingSdk(deps: SdkDependencies) : BaseComponent(),
    SimApi,
    SdkDependencies by deps {

    // Read once from the base component when this instance is built.
    override val settings: CacheConfig = f().settings

    /**
     * Both function properties keep the nullable, star-projected type of f()'s values, so callers
     * must cast before invoking them.
     */
    override val callback: Function1<*, *>? = f().callback

    override val transform: Function1<*, *>? = f().transform

    override val enabled: kotlin.Boolean = f().enabled

    override suspend fun r2(
        request: PackageQuery,
        policy: RefreshPolicy,
    ): FetchState {
        // The guard is local to this call, and each exit path calls guard.a() once before
        // returning or throwing: success, the d_2 catch, and the Throwable catch.
        val guard = v9.a_2(false)
        try {
            // r2 is the only method that uses tryFetch rather than require, and the only one that
            // takes a policy, which it passes converted by toUiState next to the request wrapped
            // in PackageQueryParams.
            val packages = ConfiguredRaiser(guard, this).tryFetch(
                D2(),
                toUiState(policy),
                PackageQueryParams(request)
            )
            val content = FetchState.Content(packages)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            // v9.a gets the guard after guard.a() has already run on it. An ApiNoContent maps to
            // Idle rather than Error. Any other ApiError, for example a failed lookup, is returned
            // as Error(error).
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            // Exceptions other than v9.d_2, including ones thrown inside the raise block, never
            // become a FetchState; the caller receives what u9.a(e) returns.
            throw u9.a(e)
        }
    }

    /**
     * i3 passes the PackageIdRequest to require unchanged, with r5() and no refresh policy.
     */
    override suspend fun i3(request: PackageIdRequest): FetchState {
        val guard = v9.a_2(false)
        try {
            val result = ConfiguredRaiser(guard, this).require(r5(), request)
            val content = FetchState.Content(result)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            throw u9.a(e)
        }
    }

    /**
     * The request and both flags go into one PackageFlagsParams, so C0(req, true, false) passes
     * PackageFlagsParams(req, true, false) to require.
     */
    override suspend fun C0(
        request: PackageIdRequest,
        reminderEnabled: kotlin.Boolean,
        unlockReminderEnabled: kotlin.Boolean,
    ): FetchState {
        val guard = v9.a_2(false)
        try {
            val result = ConfiguredRaiser(guard, this).require(
                I4(),
                PackageFlagsParams(request, reminderEnabled, unlockReminderEnabled)
            )
            val content = FetchState.Content(result)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            throw u9.a(e)
        }
    }

    /**
     * P5 matches i3 step for step but passes E1() where i3 passes r5().
     */
    override suspend fun P5(request: PackageIdRequest): FetchState {
        val guard = v9.a_2(false)
        try {
            val result = ConfiguredRaiser(guard, this).require(E1(), request)
            val content = FetchState.Content(result)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            throw u9.a(e)
        }
    }

    /**
     * d4 takes a PackageQuery like r2, but passes it to require unwrapped, with no policy.
     */
    override suspend fun d4(request: PackageQuery): FetchState {
        val guard = v9.a_2(false)
        try {
            val local = ConfiguredRaiser(guard, this).require(s1(), request)
            val content = FetchState.Content(local)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            throw u9.a(e)
        }
    }

    /**
     * s5 is the only method taking a PackageLookupRequest, which it hands to require as is.
     */
    override suspend fun s5(request: PackageLookupRequest): FetchState {
        val guard = v9.a_2(false)
        try {
            val local = ConfiguredRaiser(guard, this).require(N0(), request)
            val content = FetchState.Content(local)
            guard.a()
            return content
        } catch (e: v9.d_2) {
            guard.a()
            val error: ApiError = v9.a(e, guard)
            return if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            guard.a()
            throw u9.a(e)
        }
    }
}
