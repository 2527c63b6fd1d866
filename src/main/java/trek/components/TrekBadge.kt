package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.LocalAppColors
import app.theme.borders.LocalBorders
import com.calralia.trek.type.localTypography
import j3.e_2
import l1.f_2
import n2.o2_2
import r1.b_2
import r1.j0_2
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag
import y1.g_2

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
  // The same corner shape is reused for both the border and the clip, so the background fill and
  // the outline share one rounded outline.
  val ripple = g_2.c(LocalRadius.current.small)

  Row(
    modifier = b0_2.j(
      e_2.a(
        f_2.f(e0_2.z(modifier), LocalBorders.current.badge, getBadgeBorderColor(type = type), ripple),
        ripple,
      ).background(getBadgeColor(type = type)),
      LocalSpacing.current.componentM,
      LocalSpacing.current.componentS,
    ),
    horizontalArrangement = b_2.a.b(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Without a vector the row holds only the text, with no leading gap.
    vector?.let {
      Icon(vector = it, size = IconSize.Small)
      j0_2.a(e0_2.v(Modifier, LocalSpacing.current.componentS))
    }

    // The test tag is derived from the label: "Active Plan" becomes "badge_item-active-plan", so
    // changing the text changes the tag tests look up.
    o2_2.b(
      text = text,
      modifier = Modifier.testTag("badge_item-${text.lowercase().replace(" ", "-")}"),
      color = LocalAppColors.current.normalText,
      style = localTypography.current.label,
    )
  }
}

/**
 * Each badge type maps to its own border color; a new type must be added here and in the fill
 * mapping, since both whens are exhaustive.
 */
@Composable
private fun getBadgeBorderColor(type: BadgeType): Color {
  return when (type) {
    BadgeType.Normal -> LocalAppColors.current.normalBorder
    BadgeType.Positive -> LocalAppColors.current.positiveBorder
    BadgeType.Negative -> LocalAppColors.current.negativeBorder
    BadgeType.Warning -> LocalAppColors.current.warningBorder
    BadgeType.Highlight -> LocalAppColors.current.highlightBorder
  }
}

/**
 * Fill color per type, paired with the border mapping above.
 */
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
