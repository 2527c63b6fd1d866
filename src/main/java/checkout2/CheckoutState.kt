// The promotion sheet's state in checkout2.CouponViewModel: the checkout as the last promotion call left it, and whether one runs.
package checkout2

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout

data class CheckoutState(
    val data: FetchState<Checkout> = FetchState.Idle,
    val isLoading: Boolean = false,
)
