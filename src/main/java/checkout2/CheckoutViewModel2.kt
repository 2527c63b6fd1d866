/*
 * Runs a checkout submission as a flow of mutations, reduces them into the checkout UI state, and
 * sends analytics for the other intents. dispatchIntent launches one coroutine per intent. For a
 * submit intent, it collects buildCheckoutFlow, which emits loading on, then one UpdateCheckout
 * built from a parallel order creation and ban check, then loading off. transform applies each
 * mutation to the current CheckoutUI through reduceCheckout. The initial state is the empty UI,
 * marked with whether the app flavor is production.
 */
package checkout2

import app.checkout.CheckoutAnalytics
import androidx.lifecycle.viewModelScope
import checkout2.CheckoutMutation2.Loading
import checkout2.CheckoutMutation2.UpdateCheckout
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.OrderRequest
import sdk.eligibility.BannedUserChecker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import flavor.AppFlavorProvider
import intents.CheckoutIntent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel

internal class CheckoutViewModel2(
    appFlavorProvider: AppFlavorProvider,
    private val isBanned: BannedUserChecker,
    private val calraliaSDK: CalraliaApi,
    private val checkoutAnalytics: CheckoutAnalytics,
    private val featureFlagUseCase: FeatureFlagChecker,
) : FlowViewModel<CheckoutUI, CheckoutMutation2, Nothing>(
    initialState = CheckoutUI.empty.copy(
        isProduction = appFlavorProvider.isProduction(),
    ),
) {

    /**
     * The flag is read once on first use, so later flag changes are not seen by this view model.
     */
    private val asyncOrdersEnabled: Boolean by lazy {
        featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
    }

    private fun buildCheckoutFlow(
        intent: CheckoutIntent.SubmitCheckoutIntent,
    ): Flow<CheckoutMutation2> = flow {
        emit(Loading(true))

        // Both async calls run in the view model scope's context instead of the collecting flow's
        // own context.
        val context = viewModelScope.coroutineContext
        val mutation = coroutineScope {
            val checkoutDeferred = async(context) {
                calraliaSDK.createOrder(OrderRequest(intent.packageId, intent.simId))
            }
            val bannedDeferred = async(context) { isBanned() }

            // Order creation and the ban check run in parallel; results keep the order given
            val results = awaitAll(checkoutDeferred, bannedDeferred)
            // awaitAll returns a list of the shared supertype, so each result is taken by index
            // and cast back to its own type.
            @Suppress("UNCHECKED_CAST")
            val checkout = results[0] as FetchState<Checkout>
            val isBanned = results[1] as Boolean

            // Only a successful order sends analytics, which records the checkout, then
            // add-to-cart, then detail loading; error and idle results send nothing here.
            when (checkout) {
                is FetchState.Content -> {
                    val checkoutInfo = checkout.value
                    checkoutAnalytics.set(checkoutInfo)
                    checkoutAnalytics.trackAddToCart(checkoutInfo.pack, asyncOrdersEnabled)
                    checkoutAnalytics.loadCheckoutDetails(asyncOrdersEnabled)
                }
                is FetchState.Error -> checkout.error
                FetchState.Idle -> Unit
            }

            // Error results are passed on as they are, so the reducer stores them; the ban flag is
            // always included.
            UpdateCheckout(isBanned, checkout)
        }

        emit(mutation)
        emit(Loading(false))
    }

    /**
     * For example, UpdateCheckout(isBanned = true, Idle) leaves checkoutData unchanged but still
     * sets isBanned to true.
     */
    private fun reduceCheckout(
        currentState: CheckoutUI,
        mutation: CheckoutMutation2
    ): CheckoutUI = when (mutation) {
        is Loading -> currentState.copy(isLoading = mutation.value)
        // An idle result keeps the checkout data already shown
        is UpdateCheckout -> currentState.copy(
            checkoutData = if (mutation.checkout !is FetchState.Idle) mutation.checkout else currentState.checkoutData,
            isBanned = mutation.isBanned
        )
    }

    /**
     * Every mutation type goes through the same reducer.
     */
    override fun transform(
        model: CheckoutUI,
        mutation: CheckoutMutation2
    ): CheckoutUI = reduceCheckout(model, mutation)

    fun dispatchIntent(intent: CheckoutIntent) {
        viewModelScope.launch {
            // Only the submit intent changes UI state; the other intents only report analytics.
            when (intent) {
                is CheckoutIntent.SubmitCheckoutIntent -> {
                    // collect suspends until the flow ends, so the payment page view is tracked
                    // only after Loading(false) has been emitted.
                    buildCheckoutFlow(intent).collect { mutation -> emitRight(mutation) }
                    checkoutAnalytics.trackPaymentPageView()
                }
                is CheckoutIntent.UpdateLocaleIntent -> {
                    checkoutAnalytics.onPaymentFailed(intent.locale, asyncOrdersEnabled)
                }
                is CheckoutIntent.ChangeGatewayIntent -> {
                    checkoutAnalytics.onPaymentMethodSelected(intent.gateway, asyncOrdersEnabled)
                }
                CheckoutIntent.ResetCheckoutIntent -> {
                    checkoutAnalytics.trackBottomSheetViewed()
                }
            }
        }
    }
}
