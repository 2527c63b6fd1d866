/*
 * Loads the gateway list, a new checkout and the banned flag at the same time on the given
 * context, then waits for all three. It then uses the results in a fixed order: publish the
 * checkout UI event, hand the checkout to the view model, set the coupon country, choose the
 * payment method, and add the pack to the cart. Failures leave through the two Raise contexts.
 */
package com.calralia.checkout.presentation

import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import app.event.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import result.NotFoundError
import arrow.core.raise.Raise

internal class LoadCheckoutData(
    private val provider: CoroutineContext,
    private val viewModel: CheckoutViewModel,
    private val freemium: Boolean,
    private val onFreemiumError: Raise<Any?>,
    private val sendFailureAnalytic: Raise<Any?>,
    private val group: Int,
    private val paymentType: Int
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val cardsDeferred = coroutineScope.async(provider) {
            // getOrNull turns a failed gateway lookup into null instead of failing here, so the
            // null case is decided later.
            viewModel.getGatewayListUseCaseFor().execute().getOrNull()
        }
        val checkoutDeferred = coroutineScope.async(provider) {
            val checkoutResult = viewModel.createCheckoutForState(
                group,
                paymentType
            )
            // bind unwraps a successful checkout. A failed one is raised through
            // sendFailureAnalytic, so the code below only ever sees a Checkout.
            with(sendFailureAnalytic) { checkoutResult.bind() }
        }
        val isBannedDeferred = coroutineScope.async(provider) {
            viewModel.getIsBannedUseCaseFor().invoke()
        }
        // The indexes and casts below depend on the order of the deferreds passed here.
        val results = awaitAll(cardsDeferred, checkoutDeferred, isBannedDeferred)
        val cardModels = results[0] as List<Gateway>?
        val checkoutModel = results[1] as Checkout
        val isCheckoutAllowed = results[2] as Boolean

        // Publish checkout details
        viewModel.checkoutDataLiveData
            .postValue(Event(CheckoutUI(checkoutModel, isCheckoutAllowed, freemium)))

        viewModel.handleCheckoutDataFor(checkoutModel)

        // Set coupon code
        val country =
            checkoutModel.pack?.operator?.singleCountry?.slug
        // Country is null when pack, operator or singleCountry is null. The same value is reused
        // for the gateways.
        viewModel.setCouponCodeFor(country)

        // Load gateways
        if (freemium) {
            // Freemium ignores the fetched gateways and always selects the fixed freemium method.
            val gateway = InternalCheckoutPaymentMethodModel(
                GatewayType.FREEMIUM,
                CalraliaPaymentMethod.freemium
            )
            viewModel.setCheckedPaymentModel(gateway)
        } else {
            if (cardModels == null) {
                // raise does not return, so loadGatewaysFor is only reached with a non-null card
                // list.
                onFreemiumError.raise(NotFoundError)
            }
            viewModel.loadGatewaysFor(country, cardModels, checkoutModel)
        }

        // Add the package to cart
        viewModel.addPackageToCartFor(checkoutModel.pack)
    }
}
