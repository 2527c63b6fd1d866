// Stand-in for the pdf-viewer library's document source (com.rajat.pdfviewer, not on Maven Central): a remote URL or a local file.
package com.rajat.pdfviewer.util

import java.io.File

sealed class PdfSource {
    data class Remote(val url: String) : PdfSource()
    data class LocalFile(val file: File) : PdfSource()
}
