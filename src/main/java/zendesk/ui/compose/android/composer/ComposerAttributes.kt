/*
 * Keeps composer input settings in one place: keyboard options for autocorrected,
 * sentence-capitalised text with a Send IME action, plus a character constant and two alpha
 * levels.
 */
package zendesk.ui.compose.android.composer

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

internal object ComposerAttributes {
    /**
     * Send makes the keyboard show a send key; the field's keyboard actions decide what it does.
     */
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = true,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Send,
    )

    const val EmptySpaceValue = '0'
    const val AttachmentAlpha = 0.85f
    const val FieldAlpha = 0.85f
}
