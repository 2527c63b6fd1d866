// The one-time code field of codevalidation.CodeValidationScreen (written from its call): a 4-digit code, as the screen's text asks.
package app.cardinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

private const val CODE_LENGTH = 4

/** Reports each entry of up to four characters, and whether a whole code is in, to [onCodeChanged]. */
@Composable
fun CodeInput(
    code: String,
    modifier: Modifier = Modifier,
    onCodeChanged: (code: String, canContinue: Boolean) -> Unit,
) {
    TrekInput(
        value = code,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onValueChange = { entered ->
            if (entered.length <= CODE_LENGTH) onCodeChanged(entered, entered.length == CODE_LENGTH)
        },
    )
}
