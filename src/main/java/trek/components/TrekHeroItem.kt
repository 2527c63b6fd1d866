package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.t_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import j3.l_2
import l1.y_2
import n2.o2_2
import r1.j0_2
import r3.b_2
import theme.elevation.LocalElevations
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag
import y1.g_2

/**
 * Shows a hero banner with imagery, headline, description, and CTA.
 *
 * Example:
 * ```
 * TrekHeroItem(
 *   title = "Headline",
 *   description = "Explain the product here.",
 *   image = painter,
 *   buttonTitle = "Call to action",
 * )
 * ```
 */
@Composable
fun TrekHeroItem(
  title: String,
  description: String,
  image: b_2,
  buttonTitle: String,
  modifier: Modifier = Modifier,
  action: () -> Unit = {},
) {
  // Elevation is applied before the rounded background, so the shadow follows the card outline.
  Box(
    modifier = l_2.b(modifier, LocalElevations.current.card)
      .background(LocalAppColors.current.heroBackground, g_2.c(LocalRadius.current.card)),
  ) {
    Column(
      modifier = b0_2.m(
        e0_2.h(Modifier),
        start = LocalSpacing.current.componentL,
        end = LocalSpacing.current.componentL,
        bottom = LocalSpacing.current.componentM,
      ),
    ) {
      // Scrollable content area of fixed height above the button
      Column(
        modifier = t_2.g(e0_2.i(Modifier, 300.dp), t_2.c()),
      ) {
        // The image is 200.dp tall inside a 300.dp scroll area, leaving 100.dp before title and
        // description must scroll; Crop fills the width without distortion.
        y_2.b(
          painter = image,
          contentDescription = null,
          modifier = e0_2.i(
            b0_2.m(e0_2.h(Modifier.testTag("hero-item_image")), top = LocalSpacing.current.componentL),
            200.dp,
          ),
          contentScale = ContentScale.Crop,
        )
        // Spacers give a small gap between image, title and description.
        j0_2.a(e0_2.i(Modifier, LocalSpacing.current.componentS))
        // Title and body are centered and inset horizontally by the small spacing on top of the
        // large outer padding.
        o2_2.b(
          text = title,
          modifier = b0_2.i(e0_2.h(Modifier.testTag("hero-item_title")), LocalSpacing.current.componentS),
          color = LocalAppColors.current.normalText,
          style = localTypography.current.title.copy(textAlign = TextAlign.Center),
        )
        j0_2.a(e0_2.i(Modifier, LocalSpacing.current.componentS))
        o2_2.b(
          text = description,
          modifier = b0_2.i(e0_2.h(Modifier.testTag("hero-item_text")), LocalSpacing.current.componentS),
          color = LocalAppColors.current.normalText,
          style = localTypography.current.body.copy(textAlign = TextAlign.Center),
        )
      }
      // The button sits outside the scrolling column, so it stays visible however long the
      // description is.
      TrekButton(
        title = buttonTitle,
        style = ButtonStyle.Primary,
        modifier = e0_2.h(b0_2.m(Modifier, top = LocalSpacing.current.componentM)),
        onClick = action,
      )
    }
  }
}
