/*
 * Builds a fixed 360 by 812 dp share card and records it into the given GraphicsLayer so the
 * caller can capture it as an image. The card shows a background vector, a brand logo, an operator
 * image from simImageUrl, and a card with the sim name and a QR image from qrUrl, followed by a
 * label. Two remembered flags track the two remote images. Each child's load callback sets its own
 * flag, and a LaunchedEffect calls onAllImagesLoaded once both are true. The caller should wait
 * for that callback before reading the layer.
 */
package icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import app.theme.colors.AppColors
import com.calralia.trek.type.localTypography
import app.res.DrawableIds
import app.localization.Babel2
import app.localization.getShareQrImageLabel
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius

@Composable
fun QrImageShare(simName: String, qrUrl: String, simImageUrl: String, modifier: Modifier=Modifier,
                 graphicsLayer: GraphicsLayer = rememberGraphicsLayer(), onAllImagesLoaded: () -> Unit ) {

    // OperatorImage sets this flag on either success or error. QRCard sets loadQR only on success.
    var loadOperator by remember { mutableStateOf(false) }
    var loadQR by remember { mutableStateOf(false) }

    // The effect restarts whenever either key changes, so it runs the check when the second flag
    // turns true. Both flags only ever go from false to true. Repeated callbacks leave the state
    // unchanged and do not restart the effect, so onAllImagesLoaded runs at most once while this
    // state is remembered.
    LaunchedEffect(key1 = loadOperator, key2 = loadQR) {
        if (loadOperator && loadQR) {
            onAllImagesLoaded()
        }
    }

    val bgColor = AppColors.current.background
    // The fixed size and clipToBounds define the exact captured area. They also cut off any part
    // of the offset card that would spill past 812 dp.
    Box(modifier = modifier
        .width(360.dp)
        .height(812.dp)
        .clipToBounds()
        .drawWithCache {
            // Record the content over a solid background into the layer, then draw the layer
            onDrawWithContent { graphicsLayer.record { drawRect(bgColor); this@onDrawWithContent.drawContent() }
                // Drawing the layer both shows the content on screen and leaves a recording of
                // background plus content in graphicsLayer for the caller.
                drawLayer(graphicsLayer)
            }
        },
        contentAlignment = Alignment.TopStart) {

        // This image is declared first at TopStart, so it paints underneath the column.
        Image(imageVector = QrShareIcon, contentDescription = null)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(DrawableIds.ic_brand_logo),
                contentDescription = null,
                modifier = Modifier.padding(top = LocalSpacing.current.layoutS)
            )

            // The operator image and QRCard stack in this Box. QRCard comes later in code, but its
            // zIndex of -1 draws it beneath the operator image so the image overlaps the card.
            Box(contentAlignment = Alignment.TopStart){
                OperatorImage(
                    topPadding = LocalSpacing.current.layoutS,
                    height = 101.dp,
                    imageUrl = simImageUrl,
                    onAllImagesLoaded = { loadOperator = true }
                )

                // The offset equals the operator image's top padding plus half its 101 dp height.
                // The card therefore starts at the image's vertical middle. For example, with
                // layoutS of 16 dp the card begins 66.5 dp down.
                QRCard(
                    offsetY = LocalSpacing.current.layoutS + (101.dp / 2),
                    simName = simName, qrUrl = qrUrl, onAllImagesLoaded = { loadQR = true }
                )
            }
        }
    }
}

@Composable
private fun QRCard(offsetY: Dp, simName: String, qrUrl: String, onAllImagesLoaded: () -> Unit) {
    // offset moves the drawing but not the measured size, so the shifted card can extend past the
    // Box without growing it.
    Column(modifier = Modifier.zIndex(-1f).offset(y = offsetY), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The background is painted in the rounded shape and the content is clipped to it. The
        // trailing componentM padding then insets the text and QR image inside the card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
                .zIndex(-1f)
                .padding(horizontal = LocalSpacing.current.componentM)
                .background(
                    AppColors.current.cardBackground,
                    RoundedCornerShape(LocalRadius.current.card)
                )
                .clip(RoundedCornerShape(LocalRadius.current.card))
                .padding(LocalSpacing.current.componentM)
        ) {
            Text(
                text = simName,
                modifier = Modifier.padding(top = LocalSpacing.current.layoutXS),
                color = AppColors.current.textPrimary,
                style = localTypography.current.titleStyle
            )
            // The QR is stretched with FillBounds into a fixed 169 by 173 dp area. The placeholder
            // colour shows until loading finishes.
            AsyncImage(model = qrUrl, contentDescription = null,
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentM)
                    .padding(bottom = LocalSpacing.current.componentM)
                    .width(169.dp)
                    .height(173.dp)
                    .clipToBounds()
                    .align(Alignment.CenterHorizontally),
                placeholder = ColorPainter(AppColors.current.placeholder),
                onSuccess = { state -> onAllImagesLoaded() },
                contentScale = ContentScale.FillBounds)
        }
        // The label sits in the outer column below the card, layoutL further down.
        Text(
            text = Babel2.INSTANCE.getShareQrImageLabel(),
            modifier = Modifier
                .padding(top = LocalSpacing.current.layoutL)
                .padding(horizontal = LocalSpacing.current.componentM),
            color = AppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = localTypography.current.bodyStyle.copy(fontWeight = FontWeight.Bold))
    }
}

@Composable
private fun BoxScope.OperatorImage(topPadding: Dp, height: Dp, imageUrl: String, onAllImagesLoaded: () -> Unit) {
    // The component spacing value is reused as the shadow elevation.
    val borderStroke = LocalSpacing.current.componentXS
    val color = Color(0x14000000)
    // Both onSuccess and onError report completion, so an operator image that fails still lets the
    // combined callback fire.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.padding(top =topPadding)
            .shadow(elevation = borderStroke, ambientColor = color, spotColor = color)
            .width(158.dp)
            .height(height)
            .clipToBounds()
            .align(Alignment.TopCenter)
            .clip(RoundedCornerShape(LocalRadius.current.productImage)),
        placeholder = ColorPainter(AppColors.current.placeholder),
        onSuccess = { state -> onAllImagesLoaded() },
        onError = { state -> onAllImagesLoaded() },
        contentScale = ContentScale.FillBounds
    )
}
