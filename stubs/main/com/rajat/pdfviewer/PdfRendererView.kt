// Stand-in for the pdf-viewer library's renderer view (com.rajat.pdfviewer, served from JitPack, not Maven Central): its status callback, which PDFReaderActivity implements.
package com.rajat.pdfviewer

import android.content.Context
import android.widget.FrameLayout

class PdfRendererView(context: Context) : FrameLayout(context) {
    /** The library's load callbacks; every one has an empty default, as in the library. */
    interface StatusCallBack {
        fun onPdfLoadStart() {}
        fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {}
        fun onPdfLoadSuccess(absolutePath: String) {}
        fun onError(error: Throwable) {}
        fun onPageChanged(currentPage: Int, totalPage: Int) {}
    }
}
