/*
 * Holds two composable lambdas as fields of a singleton object, so each is created once and not on
 * every call. lambda1 builds a pending-verification panel directly: a title row, then a full-width
 * primary button with a loader icon and a click handler that does nothing. lambda2 wraps
 * TrekCartPendingVerification in a column padded with componentM on three sides.
 */
package app.checkout4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import trek.components.ButtonStyle
import trek.components.TrekButton
import app.icons.IconGroup
import app.icons.loader
import theme.spacing.LocalSpacing

internal object CartPendingVerificationSingletons {
    /**
     * The column has no bottom padding. Space below the button comes from the row's componentM
     * bottom padding plus the button's own componentM bottom padding.
     */
    val lambda1: @Composable (() -> Unit) = {
        val spacing = LocalSpacing.current
        Column(
            Modifier.padding(
                start = spacing.componentS,
                top = spacing.componentS,
                end = spacing.componentS,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.padding(top = spacing.componentXS))
            TitleRow()
            Spacer(Modifier.padding(top = spacing.componentS))
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacing.componentM),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is empty, so the button only signals that verification is in progress,
                // and tapping it does nothing.
                TrekButton(
                    "Pending verification",
                    Modifier.fillMaxWidth().padding(
                        top = spacing.componentS,
                        bottom = spacing.componentM,
                    ),
                    style = ButtonStyle.Primary,
                    icon = IconGroup.loader,
                    onClick = {},
                )
            }
        }
    }

    /**
     * Pads only the start, top and end, so the bottom edge of TrekCartPendingVerification gets no
     * extra spacing from this wrapper.
     */
    val lambda2: @Composable (() -> Unit) = {
        val spacing = LocalSpacing.current
        Column(
            Modifier.padding(
                start = spacing.componentM,
                top = spacing.componentM,
                end = spacing.componentM,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrekCartPendingVerification(Modifier)
        }
    }
}
