/*
 * Renders the app's styled button. TrekButton gets a ButtonColors set for the chosen ButtonStyle
 * from getButtonColors, then takes either its enabled or its disabled background, border and text
 * colors. The set's hover color is provided as the ripple color. A single Box applies border,
 * minimum size, clip, fill, click handling and padding in that order. Inside it, a spinner
 * replaces the content while isLoading is true; otherwise an optional icon sits before the label
 * text.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.theme.borders.LocalBorders
import com.calralia.trek.type.localTypography
import androidx.compose.ui.platform.testTag

/**
 * Trek Button Component
 *
 * Supports 5 style variants:
 * - Primary
 * - Secondary
 * - Tertiary
 * - Destructive
 * - Destructive Secondary
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrekButton(
    text: String,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: ImageVector? = null,
    iconTint: Color? = null,
    needsUnderline: Boolean = false,
    onClick: () -> Unit
) {
    // Recomputed on each recomposition because getButtonColors reads AppColors.current, so a theme
    // change recolors the button.
    val buttonColors = getButtonColors(style)
    // Only enabled picks the color triple; isLoading does not change colors, and the same enabled
    // flag gates clickable below.
    val (backgroundColor, borderColor, textColor) = if (enabled) {
        Triple(buttonColors.background, buttonColors.border, buttonColors.text)
    } else {
        // All five styles share the same disabled, disabledBorder and disabledText colors, so a
        // disabled button looks alike whatever its style.
        Triple(buttonColors.disabled, buttonColors.disabledBorder, buttonColors.textDisabled)
    }

    // Interaction source for hover/press effects
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple's color and alpha come from the LocalRippleConfiguration provided just below,
    // around the Box that holds the clickable.
    val indication = ripple()

    // Uses the style's hover color at 0.3 alpha for all four ripple states; for Secondary that
    // color equals the fill, and for DestructiveSecondary it equals the border.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            buttonColors.hover,
            RippleAlpha(0.3f, 0.3f, 0.3f, 0.3f)
        )
    ) {
        // Border is drawn before clip so its outline follows the same rounded shape, and
        // background after clip stays inside the corners. Padding after clickable keeps the whole
        // padded area tappable and rippled. Width is at least 112dp; height is at least 36dp when
        // compact and 48dp otherwise.
        Box(
            modifier = modifier
                .border(
                    LocalBorders.current.thin,
                    borderColor,
                    RoundedCornerShape(LocalRadius.current.medium)
                )
                .defaultMinSize(minWidth = 112.dp)
                .wrapContentWidth()
                .defaultMinSize(minHeight = (if (isCompact) 36 else 48).dp)
                .clip(RoundedCornerShape(LocalRadius.current.medium))
                .background(backgroundColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClick = { onClick() }
                )
                .padding(
                    horizontal = LocalSpacing.current.componentL,
                    vertical = if (isCompact) LocalSpacing.current.componentS else LocalSpacing.current.componentM
                ),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the label entirely, so the size then comes from the 24dp
            // indicator, the padding and the minimum sizes.
            if (isLoading) {
                // This tag keeps spaces, e.g. "Save Draft" gives "button_loading-save draft",
                // while the label tag turns spaces into hyphens.
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("button_loading-${text.lowercase()}")
                        .size(24.dp),
                    color = textColor,
                    strokeWidth = 1.dp
                )
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) {
                        // Only the Destructive style gets IconTint.Inverted, and iconTint is
                        // passed through unchanged as color.
                        TrekIcon(
                            icon = icon,
                            tint = if (style == ButtonStyle.Destructive) IconTint.Inverted else IconTint.Normal,
                            color = iconTint
                        )
                        // Gap between icon and label, present only when an icon is given.
                        Spacer(modifier = Modifier.size(LocalSpacing.current.componentS))
                    }
                    // Literal <p> and </p> markers are removed from the shown text, so
                    // "<p>Save</p>" shows "Save". The test tag is built from the raw text, giving
                    // "button_text-<p>save</p>".
                    Text(
                        text = text
                            .replace("<p>", "")
                            .replace("</p>", ""),
                        modifier = Modifier.testTag("button_text-${text.lowercase().replace(" ", "-")}"),
                        color = textColor,
                        textDecoration = if (needsUnderline) TextDecoration.Underline else null,
                        style = if (isCompact) localTypography.current.bodySmall else localTypography.current.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Returns the button colors for the given style.
 */
@Composable
private fun getButtonColors(style: ButtonStyle): ButtonColors {
    // Reading AppColors.current is why this helper must be @Composable.
    val colors = AppColors.current

    // The when is an expression with no else branch, so it must cover every ButtonStyle, and a new
    // style needs a case here.
    return when (style) {
        // Primary Button: filled background, no border
        ButtonStyle.Primary -> ButtonColors(
            background = colors.primary,
            border = Color.Transparent,
            text = colors.onPrimary,
            hover = colors.primaryHover,
            hoverBorder = Color.Transparent,
            disabled = colors.disabled,
            disabledBorder = colors.disabledBorder,
            textDisabled = colors.disabledText
        )

        // Secondary Button: filled background with a border
        ButtonStyle.Secondary -> ButtonColors(
            background = colors.secondary,
            border = colors.secondaryBorder,
            text = colors.onPrimary,
            hover = colors.secondary, // Same as background
            hoverBorder = colors.secondaryBorder, // Same as border
            disabled = colors.disabled,
            disabledBorder = colors.disabledBorder,
            textDisabled = colors.disabledText
        )

        // Tertiary Button: Transparent background, no border
        ButtonStyle.Tertiary -> ButtonColors(
            background = Color.Transparent,
            border = Color.Transparent, // No border
            text = colors.onPrimary,
            hover = colors.tertiaryHover,
            hoverBorder = Color.Transparent, // No border
            disabled = colors.disabled,
            disabledBorder = colors.disabledBorder,
            textDisabled = colors.disabledText
        )

        // Destructive Button: filled background, no border
        ButtonStyle.Destructive -> ButtonColors(
            background = colors.destructive,
            border = Color.Transparent,
            text = colors.onDestructive,
            hover = colors.destructiveHover,
            hoverBorder = Color.Transparent,
            disabled = colors.disabled,
            disabledBorder = colors.disabledBorder,
            textDisabled = colors.disabledText
        )

        // Destructive Secondary Button: transparent background, destructive border and text
        ButtonStyle.DestructiveSecondary -> ButtonColors(
            background = Color.Transparent, // Transparent
            border = colors.destructive,
            text = colors.destructive,
            hover = colors.destructive,
            hoverBorder = Color.Transparent,
            disabled = colors.disabled,
            disabledBorder = colors.disabledBorder,
            textDisabled = colors.disabledText
        )
    }
}
