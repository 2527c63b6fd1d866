/*
 * Sends a promotion change for one checkout to the SDK and returns the updated checkout, or an
 * ApiError if the call fails.
 */
package app.payment2

import app.sdk.delegate.SdkApi
import app.sdk.delegate.sdkCall
import arrow.core.Either
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutId
import com.calralia.sdk.model.PutPromotionRequest
import result.ApiError

internal class PromotionUpdater(
    private val calraliaSDK: SdkApi,
) : GetCheckoutWithPromotionUseCase {

    override suspend fun updatePromotion(
        checkoutId: Int,
        putPromotionRequest: PutPromotionRequest,
    ): Either<ApiError, Checkout> = sdkCall {

        // bind passes an SDK error out as the returned ApiError.
        calraliaSDK.putPromotion(CheckoutId(value = checkoutId), request = putPromotionRequest).bind()
    }
}
