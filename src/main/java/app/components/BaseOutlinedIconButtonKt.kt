/*
 * Draws a Material3 button with a transparent fill and a one-pixel-dp outline, holding a leading
 * icon and the title grouped at the start and a trailing icon at the far end. A single color
 * resource tints both the border and the content, so text and outline always match. The caller
 * supplies the title and click handler, and can override text style, corner radius and the test
 * tag put on the title.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds

import theme.TextStyles

/**
 * The opt-in is required because testTagsAsResourceId, used on the title below, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseOutlinedIconButton(
    buttonTitle: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyles.outlinedButton,
    cornerRadius: Dp = 3.dp,
    testTag: String = "",
    onClick: () -> Unit
) {
    // Same color is used for the outline and the button content
    val outlineColor = colorResource(ColorIds.colorExtra1)
    // Zero content padding lets the inner row span the whole button, so the icon paddings alone
    // set the insets.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        border = BorderStroke(1.dp, outlineColor),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = outlineColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // SpaceBetween with exactly two children pins the icon-and-title group to the start and
        // the trailing icon to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val trailingIcon = painterResource(id = DrawableIds.trailingIcon)
            val leadingIcon = painterResource(id = DrawableIds.leadingIcon)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No content description, so accessibility services read only the title text;
                // start padding insets it from the border, end padding separates it from the
                // title.
                Image(
                    painter = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(ViewIds.iconSpacing),
                            start = dimensionResource(ViewIds.iconPadding)
                        )
                )

                // testTagsAsResourceId exposes the test tag as a resource id, so UI
                // Automator-based tests can find the title by that tag.
                Text(
                    text = buttonTitle,
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(testTag),
                    letterSpacing = 1.sp,
                    style = textStyle
                )
            }

            // Padded on every side by the same dimension as the leading icon's start inset.
            Image(
                painter = trailingIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(ViewIds.iconPadding))
            )
        }
    }
}
