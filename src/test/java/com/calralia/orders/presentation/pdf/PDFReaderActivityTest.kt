/*
 * Starts PDFReaderActivity on a temporary file that holds only a PDF header, passing its file URI
 * in "pdf_url". It then polls up to 400 rounds. Each round idles the main looper, clicks the
 * toolbar's save node and looks for an activity the screen started. The first started intent must
 * be ACTION_CREATE_DOCUMENT for application/pdf, titled with the localized receipt title plus
 * ".pdf".
 */
package com.calralia.orders.presentation.pdf

import robolectric.root
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import app.localization.getPaymentReceiptNavigationTitle
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The receipt viewer: once the receipt has loaded, the toolbar's save action offers to create a PDF document.
@RunWith(RobolectricTestRunner::class)
class PDFReaderActivityTest {

    @Test
    fun saveOffersAPdfDocumentOnceTheReceiptLoaded() {
        val receipt = File.createTempFile("receipt", ".pdf").apply { writeText("%PDF-1.4") }
        val activity = Robolectric.buildActivity(
            PDFReaderActivity::class.java,
            Intent().putExtra("pdf_url", receipt.toURI().toString()),
        ).setup().get()
        // Each round ends with a 25 ms real-time sleep, giving work off the main looper time to
        // finish; the rounds add up to about ten seconds of sleeping.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // The toolbar's last clickable node is the save action (the first is back).
            val save = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // A click before the receipt has loaded starts nothing, and the next round clicks
            // again.
            save.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands the intent over once; null means nothing has been started
            // yet.
            val started = shadowOf(activity).nextStartedActivity
            if (started != null) {
                assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.action)
                assertEquals("application/pdf", started.type)
                assertEquals("${LocaleHolder.getPaymentReceiptNavigationTitle()}.pdf", started.getStringExtra(Intent.EXTRA_TITLE))
                return
            }
            Thread.sleep(25)
        }
        // Reached only after all 400 rounds have passed with nothing started.
        throw AssertionError("saving was never offered")
    }
}
