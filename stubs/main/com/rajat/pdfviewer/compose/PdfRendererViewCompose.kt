// Stand-in for the pdf-viewer library's Compose viewer (com.rajat.pdfviewer, not on Maven Central): it fetches the document into the
// cache and reports the file or the error through the status callback, as the library does; it draws no pages.
package com.rajat.pdfviewer.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.util.PdfSource
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun PdfRendererViewCompose(
    source: PdfSource,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    statusCallBack: PdfRendererView.StatusCallBack? = null,
) {
    val cacheDir = LocalContext.current.cacheDir
    LaunchedEffect(source) {
        statusCallBack?.onPdfLoadStart()
        try {
            val file = withContext(Dispatchers.IO) {
                when (source) {
                    is PdfSource.LocalFile -> source.file
                    is PdfSource.Remote -> File(cacheDir, "downloaded_pdf.pdf").also { file ->
                        URL(source.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            statusCallBack?.onPdfLoadSuccess(file.absolutePath)
        } catch (e: Exception) {
            statusCallBack?.onError(e)
        }
    }
    Box(modifier)
}
