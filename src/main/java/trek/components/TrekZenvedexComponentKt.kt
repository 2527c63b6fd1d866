/*
 * Stacks an animated label above a positive badge that shows zenvedexFormatted, in a column
 * aligned to the top and start. isHidden defaults to true, so by default only the badge appears
 * until a caller shows the label.
 */
package trek.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.radius.LocalRadius

@Composable
fun TrekZenvedexComponent(
    zenvedexFormatted: String,
    modifier: Modifier = Modifier,
    isHidden: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The segment label above the badge fades in and out with isHidden; the badge shows either
        // way.
        AnimatedVisibility(
            visible = !isHidden,
            enter = fadeIn(),
            exit = fadeOut(),
            content = TrekZenvedexSingletons.zenvedexAnimatedContent
        )
        // The badge is clipped to the theme's corner radius before clickable is applied, so the
        // press ripple stays inside the rounded shape. When onClick is null, clickable is disabled
        // and the empty fallback lambda is never run.
        TrekBadge(
            type = BadgeType.Positive,
            text = zenvedexFormatted,
            modifier = Modifier
                .clip(RoundedCornerShape(LocalRadius.current.corner))
                .clickable(enabled = onClick != null, onClick = onClick ?: {})
        )
    }
}
