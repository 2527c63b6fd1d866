/*
 * Builds network labels for a Network: a wrap-content text view showing its network text with a
 * generation icon at the end, plus helpers mapping the generation from findServiceType() to a
 * drawable or its resource ID.
 */
package app.ui.common

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.DrawableIds
import app.resources.StyleIds
import app.resources.ViewIds
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.NetworkGeneration
import android.content.Context

fun Network.createNetworkTextView(context: Context): AppCompatTextView {
    val textView = AppCompatTextView(context)
    val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    TextViewCompat.setTextAppearance(textView, StyleIds.networkLabel)
    // Relative end slot: right in left-to-right layouts, left in right-to-left; a null drawable
    // leaves the slot empty.
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getNetworkDrawable(context), null)
    textView.text = network
    layoutParams.topMargin = context.resources.getDimensionPixelSize(ViewIds.networkTopMargin)
    textView.layoutParams = layoutParams
    textView.compoundDrawablePadding = context.resources.getDimensionPixelSize(ViewIds.networkDrawablePadding)
    return textView
}

/**
 * Returns null when findServiceType() gives null; the when covers all four generations with no
 * else branch.
 */
fun Network.getNetworkDrawable(context: Context): Drawable? = findServiceType()?.let {
    val resource = when (it) {
        NetworkGeneration.THREEG -> DrawableIds.network3g
        NetworkGeneration.FOURG -> DrawableIds.network4g
        NetworkGeneration.FIVEG -> DrawableIds.network5g
        NetworkGeneration.LTE -> DrawableIds.networkLte
    }
    ContextCompat.getDrawable(context, resource)
}

/**
 * Same mapping as getNetworkDrawable but returns the resource ID without loading the drawable.
 */
fun Network.getNetworkIconResId(): Int? = findServiceType()?.let {
    when (it) {
        NetworkGeneration.THREEG -> DrawableIds.network3g
        NetworkGeneration.FOURG -> DrawableIds.network4g
        NetworkGeneration.FIVEG -> DrawableIds.network5g
        NetworkGeneration.LTE -> DrawableIds.networkLte
    }
}
