package app.zentalix.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.links.ThemeMode
import app.localization.LocaleHolder
import app.localization.getFinishedStatus
import text.BodyText
import app.ui.CardTextStyles
import app.ui.Image2
import app.ui.PainterResolver
import app.ui.ProgressIndicators
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import theme.TextStyles
import app.localization.expired
import app.localization.unlimited

@Composable
private fun CardItem(
    iconRes: Int,
    title: String,
    style: ThemeMode,
    expiryDate: ExpiryDate,
    isCompact: Boolean,
    content: @Composable (String) -> Unit,
) {
	// A hidden expiry skips the whole row, icon and title included, not just the trailing label.
	if (expiryDate is ExpiryDate.Hidden) return
	
	// The icon tint, the labels and the loader all share this primary theme color.
	var textColor = style.primaryColor()

	// Compact rows use a smaller vertical padding
	val verticalPadding = if (isCompact) 4.dp else 12.dp

	Row(
		verticalAlignment = Alignment.CenterVertically,
		modifier = Modifier
			.padding(horizontal = 16.dp, vertical = verticalPadding)
			.testTag(testTag = "card_row_item"),
	) {
		// Leading icon
		Image2(
			painter = PainterResolver.resolve(iconRes),
			contentDescription = null,
			modifier = Modifier
				.padding(end = 10.dp)
				.size(size = 24.dp),
			colorFilter = ColorFilter.tint(color = textColor),
		)

    // Title text
	val bodyStyle: TextStyle = CardTextStyles.bodyStyle(styles = TextStyles)
        // Only the light theme recolors the title; other themes keep the default body style color.
        val textStyleLocal: TextStyle = if (style == ThemeMode.Light) bodyStyle.copy(color = Color(SemanticColors.INSTANCE.semanticColor7.toULong())) else bodyStyle
        BodyText(
            text = title,
	        style = textStyleLocal,
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
        )

        // The weighted spacer pushes the expiry content to the end of the row.
        Spacer(modifier = Modifier.weight(weight = 1f))

        // The when covers every case, so adding an ExpiryDate case makes it fail to compile until
        // it is handled here.
        when (expiryDate) {
            ExpiryDate.Expired -> BodyText(
                text = LocaleHolder.expired,
                style = CardTextStyles.labelStyle(styles = TextStyles).copy(color = textColor),
            )
            ExpiryDate.Unlimited -> BodyText(
                text = LocaleHolder.unlimited,
                style = CardTextStyles.labelStyle(styles = TextStyles).copy(color = textColor),
            )
            ExpiryDate.Loading -> ProgressIndicators.CircularLoader(
                color = textColor,
                modifier = Modifier.size(size = 24.dp),
            )
            ExpiryDate.Finished -> BodyText(
                text = getFinishedStatus(locale = LocaleHolder.instance),
		        style = CardTextStyles.labelStyle(styles = TextStyles).copy(color = textColor),
            )
            is ExpiryDate.Custom -> content(expiryDate.value)
            is ExpiryDate.Hidden -> Unit
        }
    }
}
