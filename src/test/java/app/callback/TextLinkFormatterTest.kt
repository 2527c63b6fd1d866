/*
 * Checks that applyClickableLinks replaces each placeholder found in a TextView's text with its
 * own text and attaches a clickable span there. Placeholders absent from the text are ignored.
 */
package app.callback

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextLinkFormatterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun foundLinkTextIsReplacedAndMadeClickableWhileMissingOnesAreSkipped() {
        val view = TextView(context)
        view.text = "Pay with {balance} now"
        var clicked = 0
        // Each Triple is a placeholder, its click listener and the text that replaces it.
        view.applyClickableLinks(
            clickableSpans = arrayOf(
                Triple("{balance}", View.OnClickListener { clicked++ }, "5 EUR"),
                Triple("{absent}", View.OnClickListener { }, "x"),
            ),
            context = context,
        )
        assertEquals("Pay with 5 EUR now", view.text.toString())
        val spanned = view.text as Spanned
        val spans = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
        // Only "{balance}" occurs in the text, so exactly one span exists.
        assertEquals(1, spans.size)
        // "Pay with " is 9 characters long, so the span starts where the placeholder began.
        assertEquals(9, spanned.getSpanStart(spans[0]))
        spans[0].onClick(view)
        assertEquals(1, clicked)
    }
}
