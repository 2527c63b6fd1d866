/*
 * Draws a top divider in borderColor, then a row holding a tinted sparkles icon, a small spacer
 * and the disclaimer text. The disclaimer text is measured separately in pixels, converted to dp,
 * and read back inside the icon's custom layout. That layout places the icon so its centre sits at
 * half the measured text height instead of at the row's top. The text defaults to a string
 * resource and the style to the theme's bodySmall.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.applyFontPadding

/**
 * Test tag put on the icon so UI tests can find the sparkles image.
 */
internal const val ZuicIcAiTag = "ZuicIcAiTag"

/**
 * All three colours are required; the text and style defaults are read from resources and the
 * theme during composition.
 */
@Composable
fun AiDisclaimer(
    textColor: androidx.compose.ui.graphics.Color,
    imageColor: androidx.compose.ui.graphics.Color,
    borderColor: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    textDisclaimer: String = stringResource(R.string.zuia_generated_by_ai),
    textStyle: TextStyle = MaterialTheme.typography.bodySmall
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider's height comes from a dimension resource, so it acts as a top border of that
        // thickness.
        Divider(
            modifier = Modifier.height(dimensionResource(id = R.dimen.zuic_ai_disclaimer_border_vertical_height)),
            color = borderColor
        )

        Row(
            modifier = Modifier.padding(
                vertical = dimensionResource(id = R.dimen.zuic_ai_disclaimer_message_vertical_padding),
                horizontal = dimensionResource(id = R.dimen.zuic_ai_disclaimer_message_horizontal_padding),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val textMeasurer = rememberTextMeasurer()
            // Measures the disclaimer as one block so the icon can be centred against the text
            // height. The keys are textDisclaimer, textStyle and textMeasurer, so a change to any
            // of them measures the height again.
            val textHeight by remember(textDisclaimer, textStyle, textMeasurer) {
                derivedStateOf {
                    // The height is in pixels and uses the same font padding as the Text below;
                    // the alignment is set to Center only for this measurement.
                    textMeasurer.measure(textDisclaimer, textStyle.copy(textAlign = TextAlign.Center).applyFontPadding()).size.height
                }
            }
            // Converts pixels to dp with the current density, so 48px at density 2 gives 24dp; the
            // layout lambda converts back to pixels.
            val textHeightDp = with(LocalDensity.current) { textHeight.toDp() }

            Image(
                painter = painterResource(id = R.drawable.zuic_ic_ai_sparkles),
                colorFilter = ColorFilter.tint(imageColor),
                contentDescription = null,
                modifier = Modifier
                    .testTag(ZuicIcAiTag)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints.copy(minWidth = textHeightDp.toPx().toInt() / 2))
                        // For text 40px high and an icon 16px high, the icon is at least 20px wide
                        // and y = 20 - 8 = 12px; integer division truncates odd values.
                        val positionY = (textHeightDp.toPx().toInt() / 2) - (placeable.height / 2)

                        // The reported size is the icon's own size, so the offset moves where it
                        // is drawn but not the room it takes in the row.
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(0, positionY)
                        }
                    })

            // Fixed gap between the icon and the disclaimer text.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.zuic_horizontal_spacing_xxsmall)))

            // Uses the measured string and padded style, so the icon's offset matches this text's
            // height.
            Text(
                text = textDisclaimer,
                color = textColor,
                style = textStyle.applyFontPadding()
            )
        }
    }
}


/**
 * Preview composable whose content is wrapped in UiComposeAndroidTheme.
 */
@PreviewThemes
@Composable
private fun PreviewAiDisclaimer() {
    UiComposeAndroidTheme {
    }
}
