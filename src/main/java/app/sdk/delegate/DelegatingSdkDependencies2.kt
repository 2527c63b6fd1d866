/*
 * Wraps an SdkDependencies delegate, forwarding every member it does not override, and adds
 * suspend calls that each send one typed request and fold the outcome into a FetchState. Four
 * settings are captured once at construction and then returned by the provide* overrides. Each
 * request method follows the same order: create fx, build a ConfiguredRaiser over fx and this
 * instance, send, call fx.a(), then build the state. A v9.d_2 failure becomes Idle or Error. Any
 * other Throwable is converted by u9.e_2.a and rethrown.
 */
package app.sdk.delegate

import app.expiry.CacheConfig
import app.feature.CheckoutFeature
import app.feature.CompletePaymentFeature
import app.feature.PaymentIntentFeature
import app.feature.PutPromotionCheckoutFeature
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutIntent
import com.calralia.sdk.model.CheckoutReference
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.PaymentComplete
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import config.BaseComponent
import result.ApiError
import result.ApiNoContent

class DelegatingSdkDependencies2(
    private val delegate: SdkDependencies,
) : BaseComponent(), PromotionApi, SdkDependencies by delegate {

    // Settings are read once from the delegate's base component and served from here afterwards.
    private val cacheStore: CacheConfig = baseComponent().provideCacheConfig()
    /**
     * These initializers run in declaration order during construction, so baseComponent() must
     * already be usable by then. Each provide* override below returns the captured value without
     * calling baseComponent() again.
     */
    private val requestMapper: (Any?) -> Any = baseComponent().provideRequestMapper()
    private val responseMapper: (Any?) -> Any = baseComponent().provideResponseMapper()
    private val debugEnabled: Boolean = baseComponent().provideDebugEnabled()

    override fun provideCacheConfig(): CacheConfig = cacheStore

    override fun provideRequestMapper(): (Any?) -> Any = requestMapper

    override fun provideResponseMapper(): (Any?) -> Any = responseMapper

    override fun provideDebugEnabled(): Boolean = debugEnabled

    override suspend fun submitCheckout(
        checkout: OrderRequest,
    ): FetchState {
        // fx is created before the try so that both catch blocks can reach it. The v9.d_2 branch
        // also hands it to v9.e_2.a together with the error.
        val fx = v9.a_2(false)
        return try {
            // The raiser receives this instance rather than delegate, so any provider calls it
            // makes through that reference resolve to the cached overrides above.
            val sender = ConfiguredRaiser(fx, this)
            // The order request is paired with a fresh V4.CheckoutRes in CheckoutFeature, and the
            // reply is decoded as Checkout.
            val remote = sender
                .sendTo<Checkout>(checkoutEndpoint(), CheckoutFeature(checkout, V4.CheckoutRes()))
            // Release happens before the state is built, so Content is returned only after the
            // handle is closed.
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            // fx.a() is called on each exit path (success, v9.d_2 and any other Throwable) before
            // the method returns or rethrows.
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            // Example: if the conversion yields an ApiNoContent, the caller gets Idle with no
            // error attached. Any other ApiError is carried inside Error.
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            // Throwables other than v9.d_2 never become a FetchState. They are converted by
            // u9.e_2.a and rethrown, so callers must catch them themselves.
            throw u9.e_2.a(unknownError)
        }
    }

    override suspend fun fetchOrderDetails(
        order: CheckoutReference,
        status: String,
        transactionId: String,
    ): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // Sends the same CompletePaymentFeature, with the same three arguments and
            // PaymentComplete reply type, as fetchOrderStatus. The two methods differ only in the
            // endpoint they target.
            val remote = sender
                .sendTo<PaymentComplete>(
                    orderDetailsEndpoint(),
                    CompletePaymentFeature(
                        order = order,
                        status = status,
                        transactionId = transactionId,
                    )
                )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }
    }

    override suspend fun fetchPaymentDetails(
        order: CheckoutReference,
        checkout: PaymentIntentRequest,
    ): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // The order reference and the payment intent request travel together in one
            // PaymentIntentFeature, and the reply is decoded as CheckoutIntent.
            val remote = sender
                .sendTo<CheckoutIntent>(
                    paymentIntentEndpoint(),
                    PaymentIntentFeature(
                        order = order,
                        checkout = checkout,
                    ),
                )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }
    }

    override suspend fun fetchPromotions(order: CheckoutReference): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // Only order.id() is sent: it is wrapped in CheckoutIdRes and then in PromotionsRes.
            // No other part of the reference is read here.
            val remote = sender.sendTo<Checkout>(
                promotionsEndpoint(),
                V4.CheckoutRes.CheckoutIdRes.PromotionsRes(
                    id = V4.CheckoutRes.CheckoutIdRes(id = order.id()),
                )
            )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }
    }

    override suspend fun fetchOrderStatus(
        order: CheckoutReference,
        status: String,
        transactionId: String,
    ): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // Same request shape as fetchOrderDetails, but sent to orderStatusEndpoint().
            val remote = sender
                .sendTo<PaymentComplete>(
                    orderStatusEndpoint(),
                    CompletePaymentFeature(
                        order = order,
                        status = status,
                        transactionId = transactionId
                    )
                )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }

    }

    override suspend fun fetchAirmoneys(order: CheckoutReference): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // Uses the same id wrapping as fetchPromotions but with AirmoneysRes. The reply is
            // typed only as List<*>, so element types are not checked at this point.
            val remote = sender.sendTo<List<*>>(
                airmoneysEndpoint(),
                V4.CheckoutRes.CheckoutIdRes.AirmoneysRes(
                    id = V4.CheckoutRes.CheckoutIdRes(id = order.id()),
                )
            )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }

    }

    override suspend fun putPromotion(
        order: CheckoutReference,
        checkout: PutPromotionRequest,
    ): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // The promotion request is paired with the same PromotionsRes id resource that
            // fetchPromotions builds, so reads and writes address the order the same way. The
            // reply is decoded as a Checkout.
            val remote = sender.sendTo<Checkout>(
                putPromotionEndpoint(),
                PutPromotionCheckoutFeature(
                    checkout,
                    V4.CheckoutRes.CheckoutIdRes.PromotionsRes(
                        id = V4.CheckoutRes.CheckoutIdRes(id = order.id()),
                    )
                )
            )
            fx.a()
            FetchState.Content(content = remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }

    }

    override suspend fun fetchGateways(): FetchState {
        val fx = v9.a_2(false)
        return try {
            val sender = ConfiguredRaiser(fx, this)
            // Takes no order. V2.GatewaysRes is sent without arguments, and the List<*> reply is
            // passed positionally to Content.
            val remote = sender.sendTo<List<*>>(
                gatewaysEndpoint(),
                V2.GatewaysRes()
            )
            fx.a()
            FetchState.Content(remote)
        } catch (error: v9.d_2) {
            fx.a()
            val appEx = v9.e_2.a<ApiError>(error, fx)
            if (appEx is ApiNoContent) FetchState.Idle else FetchState.Error(error = appEx)
        } catch (unknownError: Throwable) {
            fx.a()
            throw u9.e_2.a(unknownError)
        }

    }
}
