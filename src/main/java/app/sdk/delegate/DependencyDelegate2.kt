/*
 * Implements six suspend calls of EsimApi. Each one passes an input to a chain through a
 * ConfiguredRaiser built on this instance, casts the result to the expected type and wraps it in
 * FetchState.Content. Each call makes its own CallGuard and completes it before it returns or
 * throws. A ResourceException becomes FetchState.Idle when ErrorMapper maps it to ApiNoContent,
 * and FetchState.Error otherwise; any other throwable is thrown again. Members of SdkDependencies
 * that are not overridden here are forwarded to delegate.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import config.BaseComponent
import app.feature.GetIdentityAuthenticationStatusFeature
import app.feature.GetKycListFeature
import app.feature.GetKycTransactionFeature
import app.feature.PostKycDestinationFeature
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.refresh.RefreshPolicy
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.TransactionRequest
import result.ApiNoContent

/**
 * Interface delegation sends every SdkDependencies member not overridden in this class to
 * delegate, while the four properties below hold fixed values.
 */
class DependencyDelegate2(
    private val delegate: SdkDependencies,
) : BaseComponent(),
    EsimApi,
    SdkDependencies by delegate {

    // Read once from the wrapped component when this instance is created.
    override val config = delegate.f().config
    /**
     * delegate.f() is called again for each property, so each value comes from whatever f()
     * returns at that moment.
     */
    override val primaryHandler = delegate.f().primaryHandler
    override val secondaryHandler = delegate.f().secondaryHandler
    override val flag = delegate.f().flag

    /**
     * Posts a destination for the identity and package through chain c4(). The cast is to a
     * non-null type, so a null chain result throws and leaves through the Throwable branch rather
     * than becoming Content(null).
     */
    override suspend fun I0(identityId: String, packageIdRequest: PackageIdRequest, destinationRequest: DestinationRequest): FetchState<EmailValidationResponse?> {
        // A new guard for each call: the guard is not shared between calls, and every exit path
        // below completes it.
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.sendTo(chain = c4(), initialInput = PostKycDestinationFeature(identityId, packageIdRequest, destinationRequest)) as EmailValidationResponse)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            // If map returns something that is not result.ApiError, the cast throws from inside
            // this catch block, and the sibling Throwable catch does not handle that exception.
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            // nonFatalOrThrow throws fatal errors itself and returns non-fatal ones, so in both
            // cases the original throwable leaves this method.
            throw t.nonFatalOrThrow()
        }
    }

    /**
     * Uses routeByState rather than sendTo: the chain output goes through
     * StatusMappers.toUiState(policy) before it is cast. GetIdentityAuthenticationStatusFeature is
     * passed as an object, with no arguments.
     */
    override suspend fun O0(policy: RefreshPolicy): FetchState<IdentityAuthenticationStatus?> {
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.routeByState(chain = N2(), transform = StatusMappers.toUiState(policy), initialInput = GetIdentityAuthenticationStatusFeature) as IdentityAuthenticationStatus)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            throw t.nonFatalOrThrow()
        }
    }

    /**
     * The same flow as I0, but with chain b3() and a GetKycTransactionFeature that is built from
     * all three requests.
     */
    override suspend fun y1(packageId: PackageIdRequest, transactionId: OrderIdRequest, userDetails: DestinationRequest): FetchState<KycTransaction?> {
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.sendTo(chain = b3(), initialInput = GetKycTransactionFeature(packageId, transactionId, userDetails)) as KycTransaction)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            throw t.nonFatalOrThrow()
        }
    }

    /**
     * The cast checks only that the result is a List; the element types are not checked here.
     */
    override suspend fun z1(): FetchState<List<*>?> {
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.sendTo(chain = N4(), initialInput = GetKycListFeature) as List<*>)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            throw t.nonFatalOrThrow()
        }
    }

    /**
     * The request itself is the initial input to chain T1(), without being wrapped in a feature
     * object.
     */
    override suspend fun z4(request: TransactionRequest): FetchState<EmailValidationResponse?> {
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.sendTo(chain = T1(), initialInput = request) as EmailValidationResponse)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            throw t.nonFatalOrThrow()
        }
    }

    /**
     * Mirrors O0, except that it uses chain S2() and the caller's PackageIdRequest as the input.
     */
    override suspend fun m5(request: PackageIdRequest, policy: RefreshPolicy): FetchState<IdentityAuthenticationStatus?> {
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, delegate = this)
            val content = FetchState.Content(data = raiser.routeByState(chain = S2(), transform = StatusMappers.toUiState(policy), initialInput = request) as IdentityAuthenticationStatus)
            guard.complete()
            return content
        } catch (t: ResourceException) {
            guard.complete()
            return when (val m = ErrorMapper.map(t, guard) as result.ApiError) {
                is ApiNoContent<*> -> FetchState.Idle
                else -> FetchState.Error(kind = m)
            }
        } catch (t: Throwable) {
            guard.complete()
            throw t.nonFatalOrThrow()
        }
    }
}
