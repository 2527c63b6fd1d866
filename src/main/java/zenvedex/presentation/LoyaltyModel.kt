package zenvedex.presentation

/**
 * Screen state: loaded zenvedex history plus a loading flag.
 */
internal data class LoyaltyModel(
    val zenvedexTransactionHistory: List<ZenvedexHistory>,
    val isLoading: Boolean
)
