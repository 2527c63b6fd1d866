/*
 * Wraps an SdkDependencies object, passing its members through to it, and serves two PaymentApi
 * calls. Each call creates a CallGuard, sends a feature through a ConfiguredRaiser to an endpoint
 * taken from this object, and turns the outcome into a FetchState. A ResourceException becomes
 * Idle when ErrorMapper reports ApiNoContent and Error otherwise; any other throwable is rethrown.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import config.BaseComponent
import app.expiry.CacheConfig
import app.feature.AutoRenewalSettingsFeature
import app.feature.RenewalSetupIntentFeature
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.UsersRes
import result.ApiError
import result.ApiNoContent

class DelegatingSdkDependencies(private val deps: SdkDependencies) : BaseComponent(), PaymentApi,
    SdkDependencies by deps {

    /**
     * These four values are copied from deps.f() once, at construction, so later changes in what
     * f() returns are not seen here.
     */
    override val settings: CacheConfig =deps.f().settings

    override val handler: (Throwable) -> Unit = deps.f().handler

    override val errorHandler: (ApiError) -> Unit = deps.f().errorHandler

    override val isEnabled: Boolean = deps.f().isEnabled

    override suspend fun findUserByKey(
        request: PackageRequest,
        providerOrderId: String
    ): FetchState {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, this)
            val relative = raiser.sendTo(
                endpoint = this.P(),
                feature = RenewalSetupIntentFeature(providerOrderId, request)
            )

            // the guard is completed on every path, including success
            FetchState.Content(relative).also { guard.complete() }
        } catch (ex: ResourceException) {
            guard.complete()
            // ErrorMapper is given the guard after it has been completed.
            val fail = ErrorMapper.map(ex, guard)
            if (fail is ApiNoContent)
                FetchState.Idle
            else FetchState.Error(fail)
        } catch (th: Throwable) {
            guard.complete()
            // nonFatalOrThrow throws fatal errors itself and returns non-fatal ones, which are
            // then thrown, so every other throwable leaves the method.
            throw th.nonFatalOrThrow()
        }
    }


    /**
     * Same flow as findUserByKey, but it targets D3() and builds the renewals resource path from
     * request.simId.value.
     */
    override suspend fun getSimRenewals(request: AutoRenewalRequest): FetchState {
        val guard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(guard, this)
            val relative = raiser.sendTo(
                endpoint = this.D3(),
                feature = AutoRenewalSettingsFeature(
                    request,
                    UsersRes.Me.Sims.SimIdRes.Renewals(UsersRes.Me.Sims.SimIdRes(id = request.simId.value))
                )
            )
            FetchState.Content(relative).also { guard.complete() }
        } catch (ex: ResourceException) {
            guard.complete()
            val fail = ErrorMapper.map(ex, guard)
            if (fail is ApiNoContent)
                FetchState.Idle
            else FetchState.Error(fail)
        } catch (th: Throwable) {
            guard.complete()
            throw th.nonFatalOrThrow()
        }
    }

}
