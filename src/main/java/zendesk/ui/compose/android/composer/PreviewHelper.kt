/*
 * Supplies fixed preview values, namely a six-line string, a right-to-left sample, a tag and
 * click-log messages, plus a composable that picks an icon tint from enabled and highlighted
 * flags.
 */
package zendesk.ui.compose.android.composer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.calvania.calralia.R

internal object PreviewHelper {
    const val Tag = "PREVIEW"
    const val Emoji = "\uD83C\uDF63"
    const val TooLongText = "1\n" +
        "2\n" +
        "3\n" +
        "4\n" +
        "5\n" +
        "6"
    const val SendButtonClickMessage = "onSendButtonClick"
    const val AttachButtonClickMessage = "onAttachButtonClick"

    const val rtlText = "سجسج سجسج سجسج"

    @Composable
    fun getComposerIconTint(
        enabled: Boolean = true,
        isHighlighted: Boolean = false
    ): Color {
        // Disabled takes priority, so enabled=false with isHighlighted=true still gives
        // default_color; enabled and highlighted gives action_color, and anything else gives
        // onSurface.
        return when {
            !enabled -> colorResource(id = R.color.default_color)
            isHighlighted -> colorResource(id = R.color.action_color)
            else -> MaterialTheme.colorScheme.onSurface
        }
    }
}
