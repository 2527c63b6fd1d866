// The air-money (zenvedex) tab's intents; checkout2.ZenvedexViewModel.handleIntent takes them.
package app.zenvedex.intent

sealed interface ZenvedexIntent {
    /** Loads the balance's price options for the checkout [id]. */
    data class LoadPrices(val id: Int) : ZenvedexIntent

    /** The tab was shown. */
    data object ScreenViewed : ZenvedexIntent
}
