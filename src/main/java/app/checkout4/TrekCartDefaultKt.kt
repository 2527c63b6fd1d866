/*
 * Shows a cart panel holding one full-width primary button titled by the caller. The panel sits
 * inside cartBackground, with componentM spacing around it. A spacer below the button follows it
 * inside a top-start column, and a fixed test tag lets UI tests find the button.
 */
package app.checkout4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import trek.components.ButtonStyle
import trek.components.TrekButton
import theme.spacing.LocalSpacing
import androidx.compose.ui.platform.testTag

@Composable
fun TrekCartDefault(
    buttonTitle: String,
    modifier: Modifier = Modifier,
) {
    // The tag prefixes the button's test tag, producing "default_buy-now-button".
    val tag = "default"
    // The caller's modifier comes first and the componentM padding is appended to it, so any size
    // the caller sets applies outside that padding.
    cartBackground(modifier = modifier.padding(LocalSpacing.current.componentM)) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrekButton(
                text = buttonTitle,
                modifier = Modifier.fillMaxWidth().testTag("${tag}_buy-now-button"),
                isLoading = false,
                style = ButtonStyle.Primary,
                onClick = {},
            )
            // This componentM-high spacer adds room below the button inside the column, on top of
            // the outer padding.
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        }
    }
}
