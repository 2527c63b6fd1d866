/*
 * Fetches orders through the Calralia SDK and reports failures as OrdersUseCase.OrdersError. Each
 * method makes its SDK call inside an either block, where ConfiguredRaiser unwraps the SDK result
 * or raises an ApiError. mapLeft then converts that error through toOrdersError. When
 * EnableAsyncOrders is on, every request asks for OrderStatusFilter.ALL; otherwise getOrder and
 * getAllOrders omit the status and getOrders passes null.
 */
package app.orders

import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Orders
import errors.toOrdersError
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import result.ApiError

class OrderRepositoryImpl(
    private val calraliaSDK: CalraliaApi,
    private val featureFlagUseCase: FeatureFlagChecker
) : OrdersUseCase {
    
    /**
     * Orders for one iccId; a successful result may still hold null Orders.
     */
    override suspend fun getOrder(iccId: String): Either<OrdersUseCase.OrdersError, Orders?> {
        val result = either<ApiError, Orders?> {
            ConfiguredRaiser(this, CardsDispatcher)
                .unwrapOrRaise(
                    if (featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)) {
                        calraliaSDK.getOrders(iccId, status = OrderStatusFilter.ALL)
                    } else {
                        calraliaSDK.getOrders(iccId)
                    }
                )
        }
        return result.mapLeft {
            OrdersUseCase.OrdersError(it.toOrdersError())
        }
    }

    /**
     * Same flow as getOrder but with no iccId filter.
     */
    override suspend fun getAllOrders(): Either<OrdersUseCase.OrdersError, Orders?> {
        val result = either<ApiError, Orders?> {
            ConfiguredRaiser(this, CardsDispatcher)
                .unwrapOrRaise(
                    if (featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)) {
                        calraliaSDK.getOrders(status = OrderStatusFilter.ALL)
                    } else {
                        calraliaSDK.getOrders()
                    }
                )
        }
        return result.mapLeft {
            OrdersUseCase.OrdersError(it.toOrdersError())
        }
    }

    /**
     * Paged variant: cursor goes to the SDK as nextCursor, and unlike the other two methods the
     * success value is non-null Orders.
     */
    override suspend fun getOrders(cursor: String?): Either<OrdersUseCase.OrdersError, Orders> =
        either<ApiError, Orders> {
            // The status is chosen before the call, so one SDK call covers both flag states.
            val status = if (featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)) OrderStatusFilter.ALL else null
            ConfiguredRaiser(this, CardsDispatcher).unwrapOrRaise(calraliaSDK.getOrders(status = status, nextCursor = cursor))
        }.mapLeft { OrdersUseCase.OrdersError(it.toOrdersError()) }
}
