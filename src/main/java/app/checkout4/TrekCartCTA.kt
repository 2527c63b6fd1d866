/*
 * Renders the checkout call-to-action as one full-width primary button inside cartBackground. The
 * button's label comes from cta.label, and whether it can be pressed depends only on whether
 * cta.onClick is present.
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
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton

@Composable
fun TrekCartCTA(cta: CheckoutState.CallToAction, modifier: Modifier = Modifier) {
    // The Column pads the start, top and end but not the bottom. The Spacer at the end supplies
    // the bottom gap instead.
    cartBackground(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(
                    start = LocalSpacing.current.componentS,
                    top = LocalSpacing.current.componentS,
                    end = LocalSpacing.current.componentS
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button is enabled exactly when cta.onClick is non-null. The click lambda
                // also uses a safe call, so with a null handler a click does nothing. For example,
                // cta with onClick = null shows its label but stays disabled.
                TrekButton(
                    text = cta.label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalSpacing.current.componentS,
                            bottom = LocalSpacing.current.componentM
                        ),
                    enabled = cta.onClick != null,
                    style = ButtonStyle.Primary,
                    onClick = { cta.onClick?.invoke() }
                )
                // Adds componentM below the button, on top of the button's own componentM bottom
                // padding. That makes the gap under the button two componentM units.
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.componentM)
                )
            }
        }
    )
}
