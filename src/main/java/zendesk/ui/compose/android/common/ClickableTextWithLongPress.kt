/*
 * Shows text that reports a single tap as a character offset and a long press as a plain callback.
 * Each layout pass stores its text layout in remembered state, and the tap handler reads that
 * layout to map the pointer position to an offset in the string.
 */
package zendesk.ui.compose.android.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun LongClickableText(
    text: AnnotatedString,
    onClick: (messageIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLongClick: () -> Unit
) {
    // Stays null until the first layout completes, so a tap that comes before then is dropped
    // rather than reported.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = text,
        modifier = modifier
            .then(
                Modifier.pointerInput(onClick, onLongClick) {
                    // pointerInput is keyed on both callbacks, so gesture detection restarts when
                    // either changes and old lambdas are not called.
                    detectTapGestures(
                        onLongPress = { onLongClick() },
                        onTap = { position ->
                            layoutResult?.let { textLayoutResult ->
                                onClick(textLayoutResult.getOffsetForPosition(position))
                            }
                        }
                    )
                }
            ),
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { layoutResult = it }
    )
}
