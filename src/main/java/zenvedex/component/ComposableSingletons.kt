/*
 * Holds composable lambdas as object fields so that each is built once and then reused. They are a
 * padded full-width title row with a trailing chevron, a ZenveDexComponent given an empty
 * checkout, and ZenvedexApplied given a fixed price.
 */
package zenvedex.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.icons.ChevronLeft
import app.icons.ChevronRight
import app.icons.IconGroup
import app.localization.Babel2
import app.localization.getZenvedexAndCodeScreenTitle
import app.theme.colors.AppColors
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.TrekIcon

internal object ComposableSingletons {

	//region titleRow
	internal val titleRowLambda: @Composable () -> Unit = {
		Row(
			Modifier
				.padding(LocalSpacing.current.componentM)
				.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Weight 1f gives the title all the row width left after the icon, so the chevron sits
			// at the trailing edge.
			Text(
				text = Babel2.INSTANCE.getZenvedexAndCodeScreenTitle(),
				modifier = Modifier.weight(1f),
				color = AppColors.current.textPrimary,
				style = AppTypography.current.body
			)
			// The chevron follows the layout direction
			TrekIcon(
				when (LocalLayoutDirection.current) {
					// Ltr shows ChevronRight and Rtl shows ChevronLeft, so the chevron always
					// points toward the trailing side.
					LayoutDirection.Ltr -> IconGroup.ChevronRight
					LayoutDirection.Rtl -> IconGroup.ChevronLeft
				}
			)
		}
	}
	//endregion

	//region emptyCheckoutComponent
	internal val emptyCheckoutLambda: @Composable () -> Unit = {
		ZenveDexComponent(CheckoutUI.empty)
	}
	//endregion

	//region priceZenvedexApplied
	internal val priceLambda: @Composable () -> Unit = {
		ZenvedexApplied(
			price = Price(
				"100",
				100,
				"$100 USD",
				Currency.Regular("USD", "$")
			)
		)
	}
	//endregion
}
