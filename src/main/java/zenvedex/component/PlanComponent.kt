/*
 * Renders the checkout plan area from the fetch state: the pack's plan card once content has
 * loaded, a visible compact error toast on failure, and a loading card while idle.
 */
package zenvedex.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.components.LoadingPlanCard
import app.checkout.components.PlanComponent
import errors.errorMessage
import app.fetch.flow.FetchState
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.trek.components.DismissTime
import com.calralia.trek.components.TrekToast

@Composable
internal fun PlanComponent(
	checkoutUI: CheckoutUI,
	modifier: Modifier = Modifier
) {
	when (val d = checkoutUI.checkoutData) {
		is FetchState.Content -> d.value.pack?.let {
			// This resolves to the imported overload that takes the pack, and when pack is null
			// nothing is drawn.
			PlanComponent(it, modifier)
		}
		is FetchState.Error    -> TrekToast(
			title = "Error",
			text = errorMessage(d.error),
			isCompact = true,
			isVisible = true,
			dismissTime = DismissTime.After.default
		)

		FetchState.Idle        -> LoadingPlanCard()
	}
}
