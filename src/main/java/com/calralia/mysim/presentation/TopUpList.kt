/*
 * Renders a vertical list of top-up packages as promotion cards, each styled from its operator's
 * theme and gradient colours. A card click passes the package back through onTopUpClick, while a
 * promotion click forwards only the package's first promotion.
 */
package com.calralia.mysim.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.graphics.toColorInt
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import kotlinx.collections.immutable.ImmutableList
import packagedetail2.PromotionPackageCard
import packagedetail2.toPackageDetails
import packagedetail2.UIPackageStyle
import app.resources.ViewIds
import app.links.ThemeMode

@Composable
internal fun TopUpList(
	topUps: ImmutableList<Package>,
	onPromotionClick: (Promotion) -> Unit,
	modifier: Modifier = Modifier,
	onTopUpClick: (Package) -> Unit,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(space = dimensionResource(ViewIds.view3)),
		horizontalAlignment = Alignment.Start,
	) {
		topUps.forEach { topUp ->
			val operatorStyle = when (topUp.operator?.style) {
				Operator.OperatorStyle.DARK -> ThemeMode.Dark
				else -> ThemeMode.Light
			}

			val packageDetails = topUp.toPackageDetails()
			// Missing gradient ends fall back to the same string, so both ends match when the
			// operator gives neither. The result of PromotionPackageCard is itself called at once
			// by the trailing parentheses.
			PromotionPackageCard(
				uiStyle = UIPackageStyle(
					style = operatorStyle,
					gradientStart = (topUp.operator?.gradientStart ?: "#00FFFFFF").toColorInt(),
					gradientEnd = (topUp.operator?.gradientEnd ?: "#00FFFFFF").toColorInt(),
				),
				packageDetails = packageDetails,
				onPromotionClicked = {
					val promotion = topUp.promotions.firstOrNull()

					if (promotion != null) {
						// A package with no promotions makes the promotion click do nothing.
						onPromotionClick(promotion)
					}
				},
				onClick = { onTopUpClick(topUp) },
			)()
		}
	}
}
