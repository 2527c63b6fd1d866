/*
 * Draws a small rounded label whose fill and border colours come from the theme according to the
 * badge type, with an optional leading icon. TrekBadge reads radius, border width, spacing and
 * typography from composition locals, and hands the colour choice to two private lookups that map
 * each BadgeType to a theme colour.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.LocalAppColors
import app.theme.borders.LocalBorders
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag

/**
 * Renders a small label with contextual styling based on [type].
 *
 * Example:
 * ```
 * TrekBadge(type = BadgeType.Positive, text = "Active")
 * ```
 */
@Composable
public fun TrekBadge(type: BadgeType, text: String, modifier: Modifier = Modifier, vector: ImageVector? = null) {
  // One shape is shared by the border and the clip, so the outline and the clipped fill follow the
  // same corners.
  val ripple = RoundedCornerShape(LocalRadius.current.small)

  // The modifier order matters: the border is drawn first, clip then limits the background after
  // it, and padding comes last so the fill also covers the padded area.
  Row(
    modifier = modifier.wrapContentSize()
      .border(LocalBorders.current.badge, getBadgeBorderColor(type = type), ripple)
      .clip(ripple)
      .background(getBadgeColor(type = type))
      .padding(horizontal = LocalSpacing.current.componentM, vertical = LocalSpacing.current.componentS),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // With a null vector the row holds only the text; otherwise the icon and a fixed gap come
    // before it.
    vector?.let {
      TrekIcon(icon = it, size = IconSize.Small)
      Spacer(Modifier.width(LocalSpacing.current.componentS))
    }

    // The tag is lowercased with spaces turned into hyphens, so "Needs Review" gives
    // badge_item-needs-review; other characters are kept, and badges with the same text share a
    // tag.
    Text(
      text = text,
      modifier = Modifier.testTag("badge_item-${text.lowercase().replace(" ", "-")}"),
      color = LocalAppColors.current.normalText,
      style = localTypography.current.label,
    )
  }
}

@Composable
private fun getBadgeBorderColor(type: BadgeType): Color {
  // This when has no else branch, so it must cover every BadgeType, and a new type will not
  // compile until it has a branch here and in getBadgeColor.
  return when (type) {
    BadgeType.Normal -> LocalAppColors.current.normalBorder
    BadgeType.Positive -> LocalAppColors.current.positiveBorder
    BadgeType.Negative -> LocalAppColors.current.negativeBorder
    BadgeType.Warning -> LocalAppColors.current.warningBorder
    BadgeType.Highlight -> LocalAppColors.current.highlightBorder
  }
}

@Composable
private fun getBadgeColor(type: BadgeType): Color {
  return when (type) {
    BadgeType.Normal -> LocalAppColors.current.normalBadge
    BadgeType.Positive -> LocalAppColors.current.positiveBadge
    BadgeType.Negative -> LocalAppColors.current.negativeBadge
    BadgeType.Warning -> LocalAppColors.current.warningBadge
    BadgeType.Highlight -> LocalAppColors.current.highlightBadge
  }
}
