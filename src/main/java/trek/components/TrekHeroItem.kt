/*
 * Lays out a shadowed, rounded banner that shows an image, a centred title and a description in a
 * fixed-height scrolling area, with a full-width primary TrekButton below that runs action. The
 * shadow, the shape, the spacing, the colours and the type styles all come from theme composition
 * locals.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import app.theme.elevation.LocalElevations
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag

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
  image: Painter,
  buttonTitle: String,
  modifier: Modifier = Modifier,
  action: () -> Unit = {},
) {
  // The shadow and the background use the same rounded shape, so the shadow matches the card's
  // corners.
  Box(
    modifier = modifier.shadow(LocalElevations.current.card, RoundedCornerShape(LocalRadius.current.card))
      .background(LocalAppColors.current.heroBackground, RoundedCornerShape(LocalRadius.current.card)),
  ) {
    // This column has no top padding; the image supplies the top gap inside the scrolling area.
    Column(
      modifier = Modifier.fillMaxWidth().padding(
        start = LocalSpacing.current.componentL,
        end = LocalSpacing.current.componentL,
        bottom = LocalSpacing.current.componentM,
      ),
    ) {
      // Scrollable content area of fixed height above the button
      Column(
        modifier = Modifier.height(300.dp).verticalScroll(rememberScrollState()),
      ) {
        // The 300dp scrolling area gives 200dp plus componentL of top padding to the image; longer
        // text scrolls rather than pushing the button down. The null contentDescription marks the
        // image as decorative for accessibility, and Crop fills the 200dp height while cutting off
        // any overflow.
        Image(
          painter = image,
          contentDescription = null,
          modifier = Modifier.testTag("hero-item_image").fillMaxWidth()
            .padding(top = LocalSpacing.current.componentL)
            .height(200.dp),
          contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(LocalSpacing.current.componentS))
        // The title and the description are centred through a copy of the theme style with
        // TextAlign.Center, and they get horizontal padding so they are inset from the edges of
        // the image.
        Text(
          text = title,
          modifier = Modifier.testTag("hero-item_title").fillMaxWidth().padding(horizontal = LocalSpacing.current.componentS),
          color = LocalAppColors.current.normalText,
          style = localTypography.current.title.copy(textAlign = TextAlign.Center),
        )
        Spacer(Modifier.height(LocalSpacing.current.componentS))
        Text(
          text = description,
          modifier = Modifier.testTag("hero-item_text").fillMaxWidth().padding(horizontal = LocalSpacing.current.componentS),
          color = LocalAppColors.current.normalText,
          style = localTypography.current.body.copy(textAlign = TextAlign.Center),
        )
      }
      // The button sits outside the scrolling column, so it stays visible while the content above
      // it scrolls.
      TrekButton(
        text = buttonTitle,
        style = ButtonStyle.Primary,
        modifier = Modifier.padding(top = LocalSpacing.current.componentM).fillMaxWidth(),
        onClick = action,
      )
    }
  }
}
