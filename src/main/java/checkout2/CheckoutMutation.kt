/*
 * Mutations the checkout view model reduces into its UI state: a loading flag, or an order result
 * with ban status.
 */
package checkout2

import com.calralia.sdk.model.Checkout
import app.fetch.flow.FetchState

internal sealed class CheckoutMutation2 {
    data class Loading(val value: Boolean) : CheckoutMutation2()
    data class UpdateCheckout(
        val isBanned: Boolean,
        val checkout: FetchState<Checkout>
    ) : CheckoutMutation2()
}
