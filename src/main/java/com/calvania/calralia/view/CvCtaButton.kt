/*
 * A text button whose minimum width is set once at construction from computeImageWidth(); if that
 * returns null, the default minimum width stays.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.callback.computeImageWidth

class CvCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        applyMinWidth()
    }

    private fun applyMinWidth() {
        computeImageWidth(context)?.let { minWidth = it }
    }
}
