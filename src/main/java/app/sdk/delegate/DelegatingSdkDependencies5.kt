/*
 * Runs three order-related SDK calls and turns each outcome into a FetchState. All SdkDependencies
 * members are forwarded to deps, except four that are read from getDependencies(). Each method
 * follows the same steps. It opens a CallGuard, builds a ConfiguredRaiser over that guard and this
 * component, and sends the request through an endpoint. A result becomes Content, while a
 * ResourceException is unwrapped into Idle or Error. Any other throwable propagates.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Orders
import com.calralia.sdk.model.TransactionType
import com.calralia.sdk.resources.V4
import config.BaseComponent
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiNoContent

class DelegatingSdkDependencies5(
    private val deps: SdkDependencies
) : BaseComponent(), SdkDependencies by deps, OrderListApi {
    /**
     * These four overrides are read once from getDependencies() when the object is built, so they
     * replace the values that delegation to deps would otherwise supply.
     */
    override val store = getDependencies().store
    override val errorMapper = getDependencies().errorMapper
    override val responseMapper = getDependencies().responseMapper
    override val isDebugEnabled = getDependencies().isDebugEnabled

    override suspend fun getOrderDetail(request: OrderIdRequest): FetchState {
        var state: FetchState
        // The guard is shared by the raiser and by ErrorMapper.unwrapRaised, so both must receive
        // this same instance.
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, this)
            val logic = orderDetailEndpoint()

            var orderDetail: OrderDetail = raiser.sendTo(logic, request)

            state = FetchState.Content(orderDetail)
            // complete() is called on both the success and failure paths, so the guard is closed
            // whether sendTo returns or throws.
            guard.complete()
        } catch (ex: Throwable) {
            guard.complete()
            state = if (ex is ResourceException) {
                // A raised no-content error ends in Idle, any other raised error in Error
                when (val error = ErrorMapper.unwrapRaised(ex, guard)) {
                    is ApiNoContent -> FetchState.Idle
                    else -> FetchState.Error(error)
                }
            } else {
                // Arrow's nonFatalOrThrow rethrows fatal throwables, including cancellation,
                // directly. Non-fatal ones that are not ResourceException are returned by it and
                // then rethrown here, so only ResourceException becomes a FetchState.
                throw ex.nonFatalOrThrow()
            }
        }
        return state
    }


    /**
     * Uses the same guard, raise and map sequence as getOrderDetail; only the endpoint and the
     * response type differ.
     */
    override suspend fun fetchEmailValidation(request: OrderIdRequest): FetchState {
        var state: FetchState
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, this)
            val logic = emailValidationEndpoint()

            var emailValidationResponse: EmailValidationResponse = raiser.sendTo(logic, request)

            state = FetchState.Content(emailValidationResponse)
            guard.complete()
        } catch (ex: Throwable) {
            guard.complete()
            state = if (ex is ResourceException) {
                // A raised no-content error ends in Idle, any other raised error in Error
                when (val error = ErrorMapper.unwrapRaised(ex, guard)) {
                    is ApiNoContent -> FetchState.Idle
                    else -> FetchState.Error(error)
                }
            } else {
                throw ex.nonFatalOrThrow()
            }
        }
        return state
    }

    override suspend fun getOrders(
        nextCursor: String?,
        simId: String?,
        status: OrderStatusFilter?,
        type: TransactionType?
    ): FetchState {
        var state: FetchState
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, this)
            val logic = ordersEndpoint()

            // Each nullable filter is passed through as null when absent; otherwise its value
            // string is used. Note that status goes into the request's state field.
            var matrixSimApiResponse: Orders = raiser.sendTo(logic, V4.UsersRes.Me.OrdersRes(
                nextCursor = nextCursor,
                simId = simId,
                state = status?.value,
                type = type?.value
            ))

            state = FetchState.Content(matrixSimApiResponse)
            guard.complete()
        } catch (ex: Throwable) {
            guard.complete()
            state = if (ex is ResourceException) {
                // A raised no-content error ends in Idle, any other raised error in Error
                when (val error = ErrorMapper.unwrapRaised(ex, guard)) {
                    is ApiNoContent -> FetchState.Idle
                    else -> FetchState.Error(error)
                }
            } else {
                throw ex.nonFatalOrThrow()
            }
        }
        return state
    }

}
