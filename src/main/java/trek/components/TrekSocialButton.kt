/*
 * Draws a rounded, bordered button that shows a social sign-in provider's picture, or a small
 * spinner while loading. The filled flag picks the background and border colours. A single
 * modifier chain on the Box then adds the border, minimum size, clip, background, ripple click and
 * padding, in that order. providerIcon maps each SocialProvider to its drawable resource id from
 * ProviderIcons.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.theme.borders.LocalBorders
import app.theme.colors.TransparentColor
import icons.ProviderIcons
import app.theme.radius.LocalRadius
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.spacing.LocalSpacing

@Composable
fun TrekSocialButton(
    modifier: Modifier = Modifier,
    filled: Boolean = true,
    loading: Boolean = false,
    provider: SocialProvider = SocialProvider.Google,
    onClick: () -> Unit
) {
    // The second colour is used for the border
    val (background, content) = if (filled) {
        // Filled gives a transparent background with a surface-coloured border; unfilled gives an
        // onSurface background with a background-coloured border.
        TransparentColor to AppColors.current.surface
    } else {
        AppColors.current.onSurface to AppColors.current.background
    }

    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // pressed state across frames.
    val interactionSource = remember { MutableInteractionSource() }
    // The border is drawn before the clip, and the clip comes before background and clickable, so
    // the fill and the ripple stay inside the rounded corners. The padding sits inside the
    // clickable area, so the whole button responds to touch.
    Box(
        modifier = modifier.border(
            width = LocalBorders.current.borderXS,
            color = content,
            shape = RoundedCornerShape(LocalRadius.current.button)
        )
            .defaultMinSize(minWidth = 112.dp, minHeight = 48.dp)
            .wrapContentSize()
            .clip(RoundedCornerShape(LocalRadius.current.button))
            .background(background)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = true,
                onClick = { onClick() }
            )
            .padding(LocalSpacing.current.componentS, LocalSpacing.current.componentXL),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes the same 24 dp height as the picture, so the button's height does not
        // change when loading toggles.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppColors.current.primary,
                strokeWidth = 1.dp
            )
        } else {
            // 24 dp high, as wide as the provider's picture (its name) is at that height.
            Icon(
                modifier = Modifier.height(24.dp),
                painter = painterResource(providerIcon(provider)),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Returns a drawable resource id; since the when has no else branch, any new SocialProvider must
 * be given a mapping here before it compiles.
 */
private fun providerIcon(provider: SocialProvider): Int {
    return when (provider) {
        SocialProvider.Google -> ProviderIcons.google
        SocialProvider.Facebook -> ProviderIcons.facebook
    }
}
