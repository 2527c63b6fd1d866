package checkout2

import app.fetch.flow.FetchState

/**
 * Each action carries the checkout fetch state together with its loading flag.
 */
interface CheckoutAction {
    data class ApplyZenvedexCode(
        val checkout: FetchState,
        val isLoading: Boolean,
    ) : CheckoutAction

    data class DeletePromotion(
        val checkout: FetchState,
        val isLoading: Boolean,
    ) : CheckoutAction
}
