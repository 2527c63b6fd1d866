/*
 * Runs session calls (list fetch, voucher request, referral enrollment) and turns their outcomes
 * into FetchState values. Each call creates its own CallGuard, sends one request through a
 * ConfiguredRaiser built on this delegate, and completes the guard on every exit path. A
 * successful reply becomes Content. A ResourceException is resolved by ErrorMapper: ApiNoContent
 * becomes Idle and any other ApiError becomes Error. All other dependencies are forwarded to the
 * wrapped sdk, except four providers that hold values taken at construction.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import config.BaseComponent
import app.environment.environmentName
import app.cache.CacheEntry
import app.feature.ListRequest
import app.feature.LocaleBuilder
import app.feature.VoucherRequest
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.User
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.resources.UserRes
import kotlinx.datetime.Instant
import result.ApiError
import result.ApiNoContent

class SdkDelegate(
    private val sdk: SdkDependencies
) : BaseComponent(), SessionApi, SdkDependencies by sdk {


    override suspend fun fetchList(): FetchState<List<Any>> {
        // The guard is completed exactly once per path: after success, or at the start of either
        // catch.
        val guard = CallGuard(false)
        return try {
            (ConfiguredRaiser(guard, this)
                .sendTo(listEndpoint(), ListRequest) as List<Any>)
                .run { FetchState.Content(this) }
                .also { guard.complete() }
        } catch (ex: ResourceException) {
            guard.complete()
            // An ApiNoContent outcome means the call produced no body, so it yields Idle instead
            // of an error state.
            val outcome = ErrorMapper.resolve(ex, guard) as ApiError
            if (outcome is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(outcome)
            }
        } catch (thr: Throwable) {
            guard.complete()
            // nonFatalOrThrow throws fatal throwables itself and returns non-fatal ones, which are
            // rethrown here, so every other failure still reaches the caller.
            throw thr.nonFatalOrThrow()
        }
    }


    override suspend fun requestVoucher(name: String): FetchState<Voucher> {
        val guard = CallGuard(false)
        return try {
            (ConfiguredRaiser(guard, this)
                .sendTo(voucherEndpoint(), VoucherRequest(name)) as Voucher)
                .run { FetchState.Content(this) }
                .also { guard.complete() }
        } catch (ex: ResourceException) {
            guard.complete()
            val outcome = ErrorMapper.resolve(ex, guard) as ApiError
            if (outcome is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(outcome)
            }
        } catch (thr: Throwable) {
            guard.complete()
            throw thr.nonFatalOrThrow()
        }
    }

    override suspend fun enrollReferral(): FetchState<Referral> {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, this)
            val result = raiser
                .sendTo(referralEnrollEndpoint(), UserRes.Me.ReferralRes.Enroll())
                .also {
                    // The key pairs the current environment's locale string with the root "User".
                    val key = CacheEntry(
                        locale = LocaleBuilder(environment().environmentName()).toString(),
                        root = User::class.simpleName.toString()
                    )
                    val refresh = raiser.provideCache()
                    // The User entry is stamped with Instant.DISTANT_PAST.
                    raiser.sendPair(refresh, key, Instant.DISTANT_PAST)
                } as Referral
            // The guard is completed only after sendPair returns, so a failure there is handled by
            // the catches.
            guard.complete()
            FetchState.Content(result)
        } catch (ex: ResourceException) {
            guard.complete()
            val outcome = ErrorMapper.resolve(ex, guard) as ApiError
            if (outcome is ApiNoContent) {
                FetchState.Idle
            } else {
                FetchState.Error(outcome)
            }
        } catch (thr: Throwable) {
            guard.complete()
            throw thr.nonFatalOrThrow()
        }
    }

    // Values taken once from the wrapped component and served by the overrides below.
    private val cache = component().provideCache()

    /**
     * Read from component() once, during construction.
     */
    private val fallbackHandler = component().provideFallbackHandler()
    private val retryHandler = component().provideRetryHandler()
    private val debugEnabled = component().isDebugEnabled()

    override fun provideCache() = cache

    override fun provideFallbackHandler() = fallbackHandler

    override fun provideRetryHandler() = retryHandler

    override fun isDebugEnabled() = debugEnabled

}
