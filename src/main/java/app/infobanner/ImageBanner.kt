package app.infobanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.banners.InfoBanner
import app.resources.DrawableIds

/**
 * A store picture banner: its picture is not fetched, a plain solid banner with its slug stands in for it.
 */
@Composable
fun ImageBanner(
    banner: InfoBanner.Image,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = GenericInfoBanner(
    iconResId = DrawableIds.trailingIcon,
    text = banner.data.slug.orEmpty(),
    gradientStartColor = imageBannerColor,
    gradientEndColor = imageBannerColor,
    onClick = onClick,
    modifier = modifier
)

private val imageBannerColor = Color(0xFF3F51B5)
