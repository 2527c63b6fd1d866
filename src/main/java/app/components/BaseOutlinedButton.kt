/*
 * Draws a rounded Button with a transparent background by default and a 1.dp border and label in
 * contentColor, so it looks outlined. The label's test tag is exposed as a resource id so UI tests
 * outside Compose can find it.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.resources.ColorIds

import theme.TextStyles

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseOutlinedButton(
    buttonTitle: String,
    modifier: Modifier = Modifier,
    testTag: String = "",
    cornerRadius: Dp = 4.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    contentColor: Color = colorResource(ColorIds.colorExtra1),
    backgroundColor: Color = Color.Transparent,
    textStyle: TextStyle = TextStyles.outlinedButton,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The border follows contentColor, so changing that one value recolors the border and the text
    // together.
    val borderStroke = BorderStroke(width = 1.dp, color = contentColor)
    val colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor)

    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = borderStroke,
        contentPadding = contentPadding,
    ) {
        // copy replaces any color in textStyle with contentColor so the label always matches the
        // border. testTagsAsResourceId lets view-based test tools read the tag as a resource id.
        Text(
            text = buttonTitle,
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag(testTag),
            style = textStyle.copy(color = contentColor),
        )
    }
}
