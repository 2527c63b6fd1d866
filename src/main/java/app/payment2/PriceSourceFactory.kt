package app.payment2

import app.sdk.delegate.SdkApi
import app.sdk.delegate.sdkCall
import arrow.core.Either
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.CheckoutId
import result.ApiError

/**
 * Wraps each applicable amount from the SDK in an Zenvedex, keeping the order returned.
 */
internal fun createPriceSource(calraliaSDK: SdkApi): GetAppliableAirmoneysUseCase {
    return object : GetAppliableAirmoneysUseCase {
        override suspend fun fetchById(
            checkoutId: Int
        ): Either<ApiError, List<Zenvedex>> = sdkCall {
            // The raw Int is wrapped in CheckoutId here, so callers never build it.
            val response = calraliaSDK.getAppliableAirmoneys(CheckoutId(checkoutId)).bind()
            response.map { price ->
                Zenvedex(amount = price)
            }
        }
    }
}
