/*
 * Renders a QR installation screen: a header, a QR image loaded from a URL, an optional copyable
 * confirmation code, body text and a trailing spacer. QRInstallationPage remembers one graphics
 * layer and passes it to both the invisible QrImageShare and QRSection. The share button stays
 * disabled and shows loading until the onAllImagesLoaded callback sets logoShared. A click then
 * runs launchShareQr, which captures the layer as a bitmap, and writeBitmapToCache, which saves it
 * as a PNG in the cache and returns a FileProvider URI. startShareIntent then sends that URI
 * through a chooser; if saving throws an IOException, the error is logged and no intent is
 * started.
 */
package icons

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider

import coil.compose.SubcomposeAsyncImage

import com.calralia.gardatix.presentation.v2.GardaTixState
import com.calralia.trek.type.localTypography

import app.theme.colors.LocalAppColors

import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekText

import app.localization.Babel2
import app.localization.getConfirmationCodeTitle
import app.localization.getPhoneNumberCopiedMessage
import app.localization.getShareQrButton

import app.theme.radius.LocalRadius

import com.calvania.calralia.R

import theme.spacing.LocalSpacing

import app.util.copyToClipboard

import sim.installation.components.CopiableItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Overwrites the file with the compressed bitmap. `use` closes the stream even if compress throws,
 * and the exception still reaches the caller; writeBitmapToCache catches only IOException.
 */
private fun writeBitmapToFile(
    file: File,
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    quality: Int,
) {
    FileOutputStream(file).use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}

/**
 * Builds a rounded card that matches QRSection. The background is drawn in the shape first, then
 * the content is clipped, and the padding comes last so the CopiableItem sits inset inside the
 * card.
 */
@Composable
private fun ConfirmationCodeSection(
    confirmationCode: String,
    context: Context,
) {
    val cornerRadius = LocalRadius.current.section
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.sectionBackground,
                    RoundedCornerShape(cornerRadius),
                ).clip(RoundedCornerShape(cornerRadius))
                .padding(LocalSpacing.current.componentM),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The same localized title is both the visible header and the clipboard label set by
        // copyConfirmationCode.
        CopiableItem(
            headerText = Babel2.INSTANCE.getConfirmationCodeTitle(),
            valueText = confirmationCode,
            onCopy = { copyConfirmationCode(context, confirmationCode) },
        )
    }
}

private fun copyConfirmationCode(
    context: Context,
    confirmationCode: String,
) {
    context.copyToClipboard(
        label = Babel2.INSTANCE.getConfirmationCodeTitle(),
        value = confirmationCode,
    )
}

/**
 * Owns the state shared by the hidden share image and the visible share button. logoShared starts
 * false and becomes true only through onAllImagesLoaded; nothing here sets it back, so the button
 * stays enabled for the rest of this composition.
 */
@Composable
fun QRInstallationPage(
    state: GardaTixState.QRInstallationPageState,
    modifier: Modifier = Modifier,
    paddingEnd: Dp = 0.dp,
) {
    val context = LocalContext.current
    // The same layer object must reach both QrImageShare and QRSection, so that a share captures
    // what the hidden image recorded into it.
    val graphicsLayer = rememberGraphicsLayer()
    var logoShared by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        // Drawn invisibly; its graphics layer is captured when the QR code is shared
        QrImageShare(
            simName = state.simName,
            qrUrl = state.qrImageUrl,
            simImageUrl = state.simImageUrl ?: "",
            modifier = Modifier.alpha(0f),
            graphicsLayer = graphicsLayer,
            onAllImagesLoaded = { logoShared = true },
        )
        // Lays out the items in this order: header, QR section, the optional confirmation code,
        // content text, and the end spacer.
        LazyColumn(
            modifier =
                Modifier
                    .background(LocalAppColors.current.background)
                    .fillMaxSize(),
        ) {
            item {
                TrekText(
                    text = state.header,
                    modifier =
                        Modifier
                            .padding(top = LocalSpacing.current.componentXL)
                            .padding(bottom = LocalSpacing.current.componentM),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.body,
                )
            }
            item {
                QRSection(
                    state = state,
                    graphicsLayer = graphicsLayer,
                    logoShared = logoShared,
                )
            }
            // Confirmation code section, only when a code is present
            state.confirmationCode?.let { code ->
                item {
                    Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
                    ConfirmationCodeSection(
                        confirmationCode = code,
                        context = context,
                    )
                }
            }
            item {
                TrekText(
                    text = state.content,
                    modifier = Modifier.padding(vertical = LocalSpacing.current.componentM),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.body,
                )
            }
            // Adds paddingEnd of empty space after the content; with the default of 0.dp it takes
            // no height.
            item {
                Spacer(
                    modifier = Modifier.height(paddingEnd),
                )
            }
        }
    }
}

/**
 * The coroutine scope is bound to this composable, so a share still in progress is cancelled if
 * QRSection leaves composition.
 */
@Composable
private fun QRSection(
    state: GardaTixState.QRInstallationPageState,
    graphicsLayer: GraphicsLayer,
    logoShared: Boolean,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val cornerRadius = LocalRadius.current.section
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.sectionBackground,
                    RoundedCornerShape(cornerRadius),
                ).clip(RoundedCornerShape(cornerRadius))
                .padding(LocalSpacing.current.componentM),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Shows the QR image with a spinner while it loads. This image is only for display; the
        // shared bitmap comes from graphicsLayer, not from this request.
        SubcomposeAsyncImage(
            model = state.qrImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = LocalSpacing.current.componentM)
                    .width(169.dp)
                    .height(173.dp)
                    .clipToBounds()
                    .align(Alignment.CenterHorizontally),
            loading = { CircularProgressIndicator() },
            contentScale = ContentScale.FillBounds,
        )
        TrekText(
            text = Babel2.INSTANCE.getPhoneNumberCopiedMessage(),
            modifier = Modifier.padding(vertical = LocalSpacing.current.componentM),
            color = LocalAppColors.current.textSecondary,
            style = localTypography.current.caption,
        )
        // enabled and isLoading are always opposite, so the button shows loading exactly while it
        // cannot be pressed.
        TrekButton(
            text = Babel2.INSTANCE.getShareQrButton(),
            modifier = Modifier.fillMaxWidth(),
            true,
            enabled = logoShared,
            isLoading = !logoShared,
            style = ButtonStyle.Secondary,
            onClick = { launchShareQr(coroutineScope, graphicsLayer, context) },
        )
    }
}

/**
 * toImageBitmap suspends, so capturing the layer runs inside a launched coroutine. A null result
 * from writeBitmapToCache means no share intent is started.
 */
private fun launchShareQr(
    coroutineScope: CoroutineScope,
    graphicsLayer: GraphicsLayer,
    context: Context,
) {
    coroutineScope.launch {
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        writeBitmapToCache(bitmap, context)?.let { imageUri ->
            startShareIntent(context, imageUri)
        }
    }
}

/**
 * Returns null when writing throws an IOException; the caller treats null as "nothing to share".
 */
private fun writeBitmapToCache(
    bitmap: Bitmap,
    context: Context,
): Uri? {
    val imagesFolder = File(context.cacheDir, "images")
    var uri: Uri? = null
    try {
        imagesFolder.mkdirs()
        // The file name is fixed, so each share overwrites the previous image instead of adding
        // files to the cache.
        val file = File(imagesFolder, "shared_qr.png")
        // For PNG, Android ignores the quality value because the format is lossless.
        writeBitmapToFile(file, bitmap, Bitmap.CompressFormat.PNG, 100)
        // Turns the file path into a content URI under the app's provider authority, so another
        // app can read the file without direct file access.
        uri =
            FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider_authority),
                file,
            )
    } catch (e: IOException) {
        Timber.e(e, "Error saving bitmap to disk")
    }
    return uri
}

/**
 * Sends the image as a single attachment through a system chooser, so the user picks the target
 * app on every share.
 */
private fun startShareIntent(
    context: Context,
    imageUri: Uri,
) {
    Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, imageUri)
        // Without this flag, the app that receives the share could not open the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }.also {
        context.startActivity(Intent.createChooser(it, ""))
    }
}
