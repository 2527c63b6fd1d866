// The promotion screen's intents; checkout2.PromotionViewModel.handleIntent takes them.
package app.promotion.intent

sealed interface PromotionIntent {
    /** Loads the checkout's promotion gateways. */
    data object LoadCheckout : PromotionIntent
}
