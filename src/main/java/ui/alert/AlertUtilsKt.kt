/*
 * Extension helpers for alert views: a dimension lookup, the theme's ripple background drawable
 * and the top display-cutout inset.
 */
package ui.alert

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.resources.attrs.AttrIdsB
import com.tapadoo.alerter.Alert

fun Alert.getDimenPixelSize(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun Context.getRippleDrawable(): Drawable? {
    val outValue = TypedValue()
    // Passing true follows references, so the lookup ends at a final resource id.
    this.theme.resolveAttribute(AttrIdsB.rippleBackground, outValue, true)
    return ContextCompat.getDrawable(this, outValue.resourceId)
}

@RequiresApi(Build.VERSION_CODES.P)
fun Alert.notchHeight(): Int {
    // Returns 0 when the view has no window insets yet or the display has no cutout.
    return rootWindowInsets
        ?.displayCutout
        ?.safeInsetTop
        ?: 0
}
