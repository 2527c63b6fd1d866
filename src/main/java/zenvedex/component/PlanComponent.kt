package zenvedex.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.components.loadingPlanCard
import app.checkout.components.planComponent
import app.errors.errorMessage
import app.fetch.flow.FetchState
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.trek.components.DismissTime
import com.calralia.trek.components.ToastMessage

@Composable
internal fun PlanComponent(
	checkoutUI: CheckoutUI,
	modifier: Modifier = Modifier
) {
	// The `when` has no else branch, so each FetchState subtype must be handled here.
	when (val d = checkoutUI.checkoutData) {
		is FetchState.Content -> d.value.pack?.let {
			// Content with a null pack renders nothing at all.
			planComponent(it, modifier)
		}
		is FetchState.Error    -> ToastMessage(
			title = "Error",
			description = errorMessage(d.error),
			isFinished = true,
			isLogData = true,
			dismissTime = DismissTime.Default
		)

		// Idle shows the loading card.
		FetchState.Idle        -> loadingPlanCard()
	}
}
