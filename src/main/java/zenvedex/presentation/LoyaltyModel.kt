package zenvedex.presentation

import com.calralia.sdk.model.Zenvedex

/**
 * Screen state: loaded zenvedex history plus a loading flag.
 */
internal data class LoyaltyModel(
    val zenvedexTransactionHistory: List<Zenvedex>,
    val isLoading: Boolean
)
