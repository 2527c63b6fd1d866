// Text with clickable labels, written from its callers (ReferralComponents' terms line, SignupScreen's agreement):
// each label found in the text runs its action when tapped; a label missing from the text gets no link.
package ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString

fun linkedText(text: String, vararg links: Pair<String, () -> Unit>): AnnotatedString = buildAnnotatedString {
    append(text)
    links.forEach { (label, onClick) ->
        val start = text.indexOf(label)
        if (label.isNotEmpty() && start >= 0) {
            addLink(LinkAnnotation.Clickable(label) { onClick() }, start, start + label.length)
        }
    }
}
