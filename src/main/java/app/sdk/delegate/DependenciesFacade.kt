/*
 * Adapts request sources into suspend calls that each return a FetchState. Every fetch method
 * follows one pattern: open a CallGuard, hand it and this facade to a ConfiguredRaiser, send a
 * request source with a command, and wrap the answer as content. On each exit path the guard is
 * freed before the result is returned or the error is rethrown. The four configuration members
 * come from the base component. All other SdkDependencies members go to the delegate.
 */
package app.sdk.delegate

import category.CategoryRequest
import catalog.PackageType
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.PackageCategory
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import config.BaseComponent
import app.expiry.CacheConfig
import feature.CmdGetCountries
import feature.CmdGetOrders
import feature.CmdGetPackageBySlug
import feature.CmdGetPackages
import feature.CmdGetProfile
import feature.CmdGetVouchers
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import refresh.RefreshPolicy
import result.ApiNoContent
import throwables.wrapIn

/**
 * Implementation of `SdkDependencies` that forwards every member to [deps],
 * except the four configuration values, which are read once from the base
 * component. The [AccountApi] calls are implemented on top of it; a failure
 * that means "no content" is reported as [FetchState.Idle], any other one as
 * [FetchState.Error].
 */
class DependenciesFacade(
    deps: SdkDependencies
) : BaseComponent(), AccountApi, SdkDependencies by deps {

    /** Configuration values copied from the base component. */
    override val sessionStore: CacheConfig = baseComponent().sessionStore

    /**
     * Declaring these here stops Kotlin's `by deps` delegation from supplying them. The
     * initializers run once, in declaration order, when the facade is constructed, so later
     * changes in the base component are not seen.
     */
    override val errorMapper = baseComponent().errorMapper

    override val resultMapper = baseComponent().resultMapper

    override val isDebugEnabled: Boolean = baseComponent().isDebugEnabled

    /**
     * Template for the other fetches. The raiser sends the profile source with CmdGetProfile, and
     * the answer becomes Content. Failures are split into a mapped state or a wrapped rethrow.
     */
    override suspend fun fetchProfile(): FetchState {
        // A fresh guard for each call. The raiser uses it for the send, and it is passed to
        // ErrorMapper.map if the send fails.
        val guard = CallGuard(false)
        return try {
            val profile = ConfiguredRaiser(guard, this)
                .sendTo(requestUserProfile(), CmdGetProfile)
            val content = FetchState.Content(profile)
            // The guard is released only after the content object is built, so this path returns
            // only once the guard is freed.
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Same flow as fetchProfile, using the packages source and CmdGetPackages.
     */
    override suspend fun fetchPackages(): FetchState {
        val guard = CallGuard(false)
        return try {
            val packages = ConfiguredRaiser(guard, this)
                .sendTo(requestPackages(), CmdGetPackages)
            val content = FetchState.Content(packages)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Unlike the other fetches, this one goes through routeByState, which also receives a state
     * derived from the refresh policy.
     */
    override suspend fun fetchPackagesByFilter(
        category: PackageCategory,
        policy: RefreshPolicy
    ): FetchState {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, this)
            // The when is an expression with no else branch, so each category needs its own
            // branch. For example, Regional selects CmdRegionalPackages. Adding a category stops
            // compilation until it is mapped here.
            val request = when (category) {
                PackageCategory.Popular -> CategoryRequest.CmdPopularPackages
                PackageCategory.Global -> CategoryRequest.CmdGlobalPackages
                PackageCategory.Regional -> CategoryRequest.CmdRegionalPackages
                PackageCategory.Local -> CategoryRequest.CmdLocalPackages
            }
            // StatusMappers.toUiState(policy) is evaluated before routing. An exception it throws
            // is handled by the same catch blocks.
            val filtered = raiser
                .routeByState(
                    source = requestPackagesByFilter(),
                    state = StatusMappers.toUiState(policy),
                    request = request
                )
            val content = FetchState.Content(filtered)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Same flow, but the command carries the caller's slug and is always built with
     * PackageType.V1.
     */
    override suspend fun fetchPackageBySlug(slug: String): FetchState {
        val guard = CallGuard(false)
        return try {
            val pkg = ConfiguredRaiser(guard, this)
                .sendTo(
                    requestPackageBySlug(),
                    CmdGetPackageBySlug(slug, PackageType.V1)
                )
            val content = FetchState.Content(pkg)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Same flow as fetchProfile, using the orders source and CmdGetOrders.
     */
    override suspend fun fetchOrders(): FetchState {
        val guard = CallGuard(false)
        return try {
            val orders = ConfiguredRaiser(guard, this)
                .sendTo(requestOrders(), CmdGetOrders)
            val content = FetchState.Content(orders)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * The caller's query object is itself the command sent, so this method builds no command.
     * Failure handling is the same as in the other fetches.
     */
    override suspend fun fetchOrder(query: RecentlyVisitedAddRequest): FetchState {
        val guard = CallGuard(false)
        return try {
            val order = ConfiguredRaiser(guard, this)
                .sendTo(requestOrder(), query)
            val content = FetchState.Content(order)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Same flow, using the vouchers source and CmdGetVouchers.
     */
    override suspend fun fetchVouchers(): FetchState {
        val guard = CallGuard(false)
        return try {
            val vouchers = ConfiguredRaiser(guard, this)
                .sendTo(requestVouchers(), CmdGetVouchers)
            val content = FetchState.Content(vouchers)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }

    /**
     * Same flow, using the countries source and CmdGetCountries. An empty-content failure again
     * yields Idle.
     */
    override suspend fun fetchCountries(): FetchState {
        val guard = CallGuard(false)
        return try {
            val countries = ConfiguredRaiser(guard, this)
                .sendTo(requestCountries(), CmdGetCountries)
            val content = FetchState.Content(countries)
            guard.free()
            content
        } catch (expected: ResourceException) {
            guard.free()
            val failure = ErrorMapper.map(expected, guard)
            if (failure is ApiNoContent) FetchState.Idle else FetchState.Error(failure)
        } catch (raw: Throwable) {
            guard.free()
            throw raw.wrapIn()
        }
    }
}
