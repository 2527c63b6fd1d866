/*
 * Sets a text view's minimum width at construction from computeImageWidth, but only when that call
 * returns a non-null value.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.callback.computeImageWidth

class CvCtaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        computeImageWidth(context)?.let { minWidth = it }
    }
}
