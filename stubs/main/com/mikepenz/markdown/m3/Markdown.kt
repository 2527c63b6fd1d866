// Stand-in for com.mikepenz:multiplatform-markdown-renderer-m3 (Central's versions need Compose 1.9).
package com.mikepenz.markdown.m3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Stand-in for com.mikepenz:multiplatform-markdown-renderer-m3 at the API the app calls (colors with
 * linkText, typography with link). Central serves the library only from 0.39.1, which needs
 * Compose 1.9 (the library list has 1.7.7) and takes other arguments. Renders paragraphs (blank
 * lines), `---` dividers, links `[text](url)`, `**bold**` and `*italic*`/`_italic_` and backslash escapes.
 */
class MarkdownColors(val text: Color, val linkText: Color, val dividerColor: Color)

class MarkdownTypography(val text: TextStyle, val paragraph: TextStyle, val link: TextStyle)

fun markdownColor(
    text: Color = Color.Unspecified,
    linkText: Color = Color.Unspecified,
    dividerColor: Color = Color.Unspecified,
) = MarkdownColors(text, linkText, dividerColor)

fun markdownTypography(
    text: TextStyle = TextStyle.Default,
    paragraph: TextStyle = text,
    link: TextStyle = text,
) = MarkdownTypography(text, paragraph, link)

private val inline = Regex("""\\(.)|\[([^\]]*)]\(([^)\s]*)\)|\*\*(.+?)\*\*|\*(.+?)\*|_(.+?)_""")

/** Parses one paragraph's inline markdown into an annotated string with link annotations. */
fun markdownInline(text: String, linkStyle: SpanStyle): AnnotatedString = buildAnnotatedString {
    var at = 0
    for (m in inline.findAll(text)) {
        append(text.substring(at, m.range.first))
        val (escaped, label, url, bold, star, under) = m.destructured
        when {
            escaped.isNotEmpty() -> append(escaped)
            m.value.startsWith("[") -> {
                val start = length
                append(label)
                addLink(LinkAnnotation.Url(url, TextLinkStyles(linkStyle)), start, length)
            }
            bold.isNotEmpty() -> append(AnnotatedString(bold, SpanStyle(fontWeight = FontWeight.Bold)))
            else -> append(AnnotatedString(star + under, SpanStyle(fontStyle = FontStyle.Italic)))
        }
        at = m.range.last + 1
    }
    append(text.substring(at))
}

@Composable
fun Markdown(
    content: String,
    colors: MarkdownColors = markdownColor(),
    typography: MarkdownTypography = markdownTypography(),
    modifier: Modifier = Modifier,
) {
    val link = typography.link.toSpanStyle().copy(color = colors.linkText)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (block in content.trim().split(Regex("""\n\s*\n"""))) {
            if (block.trim() == "---") {
                HorizontalDivider(color = colors.dividerColor)
            } else {
                Text(markdownInline(block.trim(), link), style = typography.paragraph, color = colors.text)
            }
        }
    }
}
