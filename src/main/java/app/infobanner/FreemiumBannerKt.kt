/*
 * Renders the freemium banner by passing a fixed icon, a localized title, a two-stop gradient and
 * a resource-defined text color to GenericInfoBanner, so callers only supply the click action and
 * an optional modifier.
 */
package app.infobanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.localization.LocaleHolder
import app.localization.freemiumInfoFirstTitle
import app.resources.ColorIds
import com.calralia.freemium.FreemiumIconIds

/**
 * Start and end stops of the linear gradient painted behind the banner content.
 */
private val gradientStartColor = Color(0xFFFFC371)
private val gradientEndColor = Color(0xFFFFEB82)

@Composable
public fun FreemiumBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    GenericInfoBanner(
        iconResId = FreemiumIconIds.iconResId,
        text = LocaleHolder.freemiumInfoFirstTitle,
        onClick = onClick,
        gradientStartColor = gradientStartColor,
        gradientEndColor = gradientEndColor,
        modifier = modifier,
        textColor = colorResource(ColorIds.colorExtra14)
    )
}
