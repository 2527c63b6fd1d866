/*
 * Checkout actions for applying a Zenvedex code and for deleting a promotion, each carrying a
 * checkout fetch state and a loading flag.
 */
package checkout2

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout

sealed interface CheckoutAction {
    data class ApplyZenvedexCode(
        val checkout: FetchState<Checkout>,
        val isLoading: Boolean,
    ) : CheckoutAction

    data class DeletePromotion(
        val checkout: FetchState<Checkout>,
        val isLoading: Boolean,
    ) : CheckoutAction
}
