/*
 * Sealed base: every subclass fills one image and two text views.
 */
package com.calralia.offlinemode

import android.widget.ImageView
import android.widget.TextView

sealed class OfflineModeBinder {
    abstract fun bind(image: ImageView, title: TextView, subtitle: TextView)
}
