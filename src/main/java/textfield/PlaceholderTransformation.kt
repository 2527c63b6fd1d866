/*
 * Draws a fixed placeholder string in place of the field's own text, for use as a text field's
 * visual transformation.
 */
package textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the placeholder text in place of the input; every offset maps to 0.
 */
internal class PlaceholderTransformation(private val placeholder: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // When the original text is empty, offset 0 is its only valid position, so returning 0
        // both ways keeps the cursor before the placeholder.
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = 0

            override fun transformedToOriginal(offset: Int) = 0
        }
        return TransformedText(
            text = AnnotatedString(placeholder),
            offsetMapping = offsetMapping,
        )
    }
}
