/*
 * Holds a checkout fetch state and a loading flag, which default to Idle and false.
 */
package checkout2

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout

data class ApplyZenvedex(
    val checkout: FetchState<Checkout> = FetchState.Idle,
    val isLoading: Boolean = false,
)
