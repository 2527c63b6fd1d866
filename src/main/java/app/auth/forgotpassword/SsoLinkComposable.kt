/*
 * Draws a full-width, centred column with a leading spacer and one row whose underlined text calls
 * onClick when tapped. The caller supplies only the label and the callback. Spacing and typography
 * come from composition locals, so the link follows whatever theme values are provided above it.
 */
package app.auth.forgotpassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration


import trek.components.TrekText

import theme.spacing.LocalSpacing

import com.calralia.trek.type.AppTypography

/**
 * Stateless: all tap handling goes to onClick, and the test tag lets UI tests find the link.
 */
@Composable
public fun SsoLink(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first and then extended to full width, so the row below
    // always centres within the parent's width.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // This gap separates the link from any content the caller places above it.
        Spacer(Modifier.height(LocalSpacing.current.spacerHeight))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Underlined, clickable link text
            TrekText(
                text,
                Modifier.testTag("auth-screen_sso-link")
                    .padding(vertical = LocalSpacing.current.componentS)
                    .clickable(onClick = onClick),
                style = AppTypography.current.linkBodyRegular.copy(textDecoration = TextDecoration.Underline),
            )
        }
    }
}
