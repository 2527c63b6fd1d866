// Stand-in for Tapadoo's Alerter (com.tapadoo.android:alerter is not served by Maven Central), at
// the API the app calls: the alert's text, in its background colour and text appearance, is laid
// over the top of the activity (or dialog) and removed after a few seconds or, with swipe to dismiss on, when
// tapped. The custom layout the app names is not inflated.
package com.tapadoo.alerter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

class Alerter private constructor(private val context: Context, private val window: Window) {
    private var text: CharSequence = ""
    private var backgroundColorRes: Int? = null
    private var textAppearanceRes: Int? = null
    private var swipeToDismiss = false

    fun setText(text: CharSequence) = apply { this.text = text }

    fun setBackgroundColorRes(@ColorRes colorResId: Int) = apply { backgroundColorRes = colorResId }

    fun setTextAppearance(@StyleRes textAppearance: Int) = apply { textAppearanceRes = textAppearance }

    fun enableSwipeToDismiss() = apply { swipeToDismiss = true }

    fun show(): TextView {
        val view = TextView(context).apply {
            text = this@Alerter.text
            textAppearanceRes?.let { setTextAppearance(it) }
            backgroundColorRes?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
        }
        val decor = window.decorView as ViewGroup
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        if (swipeToDismiss) view.setOnClickListener { decor.removeView(view) }
        view.postDelayed({ decor.removeView(view) }, DURATION_MS)
        return view
    }

    companion object {
        private const val DURATION_MS = 3_000L

        @JvmStatic
        @JvmOverloads
        fun create(activity: Activity, layoutId: Int = 0) = Alerter(activity, activity.window)

        @JvmStatic
        @JvmOverloads
        fun create(dialog: Dialog, layoutId: Int = 0) = Alerter(dialog.context, dialog.window!!)
    }
}
