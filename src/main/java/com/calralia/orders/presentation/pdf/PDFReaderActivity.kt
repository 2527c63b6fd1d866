/*
 * Shows a remote PDF, given by the "pdf_url" intent extra, inside a Compose scaffold with a top
 * bar and a progress overlay, and lets the user save a copy through the system document picker.
 * When the viewer reports a successful load, its callback records the local file path and sets
 * pdfLoaded. The toolbar's save button does nothing until that flag is set. Saving launches
 * ACTION_CREATE_DOCUMENT, and the result callback copies the recorded local file into the URI the
 * user picked. Both the system back gesture and the toolbar back button go through the back
 * dispatcher.
 */
package com.calralia.orders.presentation.pdf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.base.BaseActivity
import androidx.compose.material3.IconButton
import com.rajat.pdfviewer.util.PdfSource
import com.rajat.pdfviewer.PdfRendererView
import trek.components.TrekLottieProgressBar
import app.extensions.applyReturnTransition
import app.pdf.ui.PdfReaderComposables
import java.io.File
import app.localization.LocaleHolder
import app.localization.getPaymentReceiptNavigationTitle
import com.rajat.pdfviewer.compose.PdfRendererViewCompose
import app.paging.StyleResources
import ui.topbar.TrekTopBar

internal class PDFReaderActivity : BaseActivity() {
    /**
     * Private Fields
     */
    private var pdfPath: String? = null
    /**
     * Set only in the load-success callback, so launchSaveDialog is reached only after pdfPath
     * holds a downloaded local file.
     */
    private var pdfLoaded = false

    /**
     * Register launcher to receive create_document activity result
     */
    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker skips this whole block, and a result without a URI returns here
            // before anything is written or toasted.
            val uri = result.data?.data ?: return@registerForActivityResult

            // use closes the output stream, and the inner use closes the file stream, even if
            // copyTo throws.
            contentResolver.openOutputStream(uri)?.use { output ->
                pdfPath?.let { path ->
                    File(path).inputStream().use {
                        it.copyTo(output)
                    }
                }
            }

            Toast.makeText(
                this, StyleResources.fileSaved, Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Activity Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Register back pressed handler
        registerBackHandler()

        // Get the PDF URL from the intent
        val pdfUrl = intent.getStringExtra("pdf_url").orEmpty()

        // Set the content
        setContent {
            Scaffold(
                topBar = { Toolbar() },
                content = { paddingValues ->
                    var loading by remember { mutableStateOf(true) }

                    PDFView(
                        pdfPath = pdfUrl,
                        modifier = Modifier.padding(paddingValues),
                        onResult = { loading = it },
                    )

                    if (loading) {
                        TrekLottieProgressBar()
                    }
                },
            )
        }
    }

    /**
     * Private Functions
     */
    @Composable
    private fun PDFView(
        pdfPath: String,
        modifier: Modifier = Modifier,
        onResult: (Boolean) -> Unit,
    ) {
        // The remote source is downloaded by the viewer, and onPdfLoadSuccess receives the
        // absolute path of the local copy.
        PdfRendererViewCompose(
            source = PdfSource.Remote(pdfPath),
            modifier = modifier.fillMaxWidth(),
            lifecycleOwner = LocalLifecycleOwner.current,
            statusCallBack = object : PdfRendererView.StatusCallBack {
                override fun onPdfLoadSuccess(absolutePath: String) {
                    super.onPdfLoadSuccess(absolutePath)
                    // Qualified so the activity field, not the URL parameter of the same name,
                    // receives the local path that saveLauncher later reads.
                    this@PDFReaderActivity.pdfPath = absolutePath
                    pdfLoaded = true

                    // false hides the progress bar.
                    onResult.invoke(false)
                }

                // Left empty because loading is already true when the composable first appears.
                override fun onPdfLoadStart() {}

                override fun onError(error: Throwable) {
                    super.onError(error)
                    // The spinner is hidden on failure too, but pdfLoaded stays false, so the save
                    // button stays inert.
                    onResult.invoke(false)
                }
            },
        )
    }

    @Composable
    private fun Toolbar() {
        val title = LocaleHolder.getPaymentReceiptNavigationTitle()

        // The back click goes through the dispatcher, so it reaches the callback registered in
        // registerBackHandler.
        TrekTopBar(
            onBackClick = {
                onBackPressedDispatcher.onBackPressed()
                applyReturnTransition()
            },
            title = title,
            actions = {
                IconButton(
                    onClick = {
                        if (pdfLoaded) {
                            // Taps made before the PDF has loaded are ignored.
                            launchSaveDialog()
                        }
                    },
                    content = {
                        // The PDF icon, the tree's own composable lambda (Java).
                        @Suppress("UNCHECKED_CAST")
                        (PdfReaderComposables.INSTANCE.pdfReaderLambda as (Composer, Int) -> Unit)(currentComposer, 0)
                    },
                )
            },
        )
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling this callback first lets the nested onBackPressed fall through to
                    // the next handler or the default finish. If it stayed enabled, that call
                    // would re-enter this method.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    applyReturnTransition()
                }
            },
        )
    }

    /**
     * Create a file using SAF
     */
    private fun launchCreateDocument(fileName: String) {
        // CATEGORY_OPENABLE requests a URI that openOutputStream can open. The MIME type and
        // EXTRA_TITLE set the picker's file type and suggested name.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, fileName)
        }

        saveLauncher.launch(intent)
    }

    /**
     * Open the "Save as" dialog.
     */
    private fun launchSaveDialog() {
        // The suggested file name is the localized receipt title plus ".pdf"; for example, a title
        // "Receipt" becomes "Receipt.pdf".
        launchCreateDocument(
            "${LocaleHolder.getPaymentReceiptNavigationTitle()}.pdf",
        )
    }

    /**
     * Companion
     */
    companion object
}
