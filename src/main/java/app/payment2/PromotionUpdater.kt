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

    /**
     * A null request is passed through unchanged to the SDK.
     */
    override suspend fun putPromotion(
        checkoutId: Int,
        request: PutPromotionRequest?,
    ): Either<ApiError, Checkout> = sdkCall {

        // bind turns an SDK failure into the Left of the result.
        calraliaSDK.putPromotion(CheckoutId(value = checkoutId), request = request).bind()
    }
}
