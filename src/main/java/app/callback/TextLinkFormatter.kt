/*
 * TextView helpers for deferred uniform autosizing and for turning phrases into clickable links.
 * applyClickableLinks copies the current text into a SpannableStringBuilder. For each triple
 * (phrase to find, click listener, replacement text), it replaces the first case-sensitive match
 * with the replacement and covers it with a ClickableSpan. The span is styled by the bold,
 * underline, typeface and colour arguments. The result is set as spannable text with
 * LinkMovementMethod, so taps reach the spans.
 */
package app.callback

import android.content.Context
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.ColorIds

fun AppCompatTextView.applyAutoSizeDeferred(minTextSize: Int, maxTextSize: Int) {
    // The autosize setup runs from the view's message queue rather than during this call.
    post { applyAutoSize(minTextSize, maxTextSize) }
}

private fun AppCompatTextView.applyAutoSize(minTextSize: Int, maxTextSize: Int) {
    // Text size varies uniformly in sp between the minimum and maximum, in 2 sp steps.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        minTextSize,
        maxTextSize,
        2,
        TypedValue.COMPLEX_UNIT_SP
    )
}

fun TextView.applyClickableLinks(
    clickableSpans: Array<Triple<String, View.OnClickListener, String>>,
    context: Context,
    baseColorRes: Int? = null,
    typeface: Typeface? = null,
    bold: Boolean = true,
    underline: Boolean = false
) {
    val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(text)

    // Triples are applied in order to the builder being edited, so later searches see earlier
    // replacements.
    clickableSpans.forEach { link ->
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    isUnderlineText = underline
                    // Bold is set first, so a supplied typeface overrides DEFAULT_BOLD.
                    if (bold) this.typeface = Typeface.DEFAULT_BOLD
                    typeface?.let { this.typeface = it }
                    // baseColorRes is a colour resource id. Without it, ColorIds.defaultLinkColor is
                    // used.
                    baseColorRes?.let { this.color = ContextCompat.getColor(context, it) } ?: run {
                        this.color = ContextCompat.getColor(context, ColorIds.defaultLinkColor)
                    }
                }
            }

            override fun onClick(widget: View) {
                val spannable = (widget as? TextView)?.text
                // Moves the selection to index 0 and redraws the widget before calling the link's
                // listener.
                Selection.setSelection(spannable as? Spannable, 0)
                widget.invalidate()
                link.second.onClick(widget)
            }
        }

        // The search is case-sensitive; -1 means the phrase is absent and the link is skipped.
        val startIndexOfLink: Int =
            spannableStringBuilder.indexOf(link.first, 0, false)
        if (startIndexOfLink > -1) {
            // Example: in "Read terms now", replacing "terms" with "Terms of Use" covers 5 to 10,
            // and the span then covers 5 to 17.
            spannableStringBuilder.replace(
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                link.third
            )
            // The span goes on the replaced text at the spot where link.first was found.
            spannableStringBuilder.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.third.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Without LinkMovementMethod, taps would not reach the ClickableSpan's onClick.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}
