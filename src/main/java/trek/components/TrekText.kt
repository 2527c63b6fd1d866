/*
 * Renders a string as Markdown in the app theme, filling an unset style or color with theme
 * defaults. The text is cleaned first, then passed on with colors and typography built from the
 * resolved values.
 */
package trek.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography

@Composable
fun TrekText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
) {
    val appTypography = localTypography.current
    // TextStyle.Default marks a style that was not given, so even an explicitly passed Default is
    // replaced by linkBodyRegular.
    @Suppress("NAME_SHADOWING")
    val style = if (style == TextStyle.Default) {
        appTypography.linkBodyRegular
    } else {
        style
    }
    // Escape "$" and drop paragraph tags before rendering as markdown
    val safeText = text
        .replace("$", "\\$")
        .replace("<p>", "")
        .replace("</p>", "")

    val appColors = LocalAppColors.current
    val linkColor = appColors.textAccent
    // The fallback is the same as linkColor, so with defaults, links differ from body text only by
    // their underline.
    val color = if (color == Color.Unspecified) {
        appColors.textAccent
    } else {
        color
    }
    // Only exact lowercase tags are removed: "<p>Cost $5</p>" arrives as "Cost \$5", but "<P>" or
    // "<p class=x>" stays in the content.
    Markdown(
        content = safeText,
        colors = markdownColor(
            text = color,
            linkText = linkColor,
            dividerColor = appColors.divider,
        ),
        typography = markdownTypography(
            text = style,
            paragraph = style,
            link = style.copy(textDecoration = TextDecoration.Underline),
        ),
        modifier = modifier,
    )
}
