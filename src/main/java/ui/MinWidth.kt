package ui

import android.content.Context

// Written from its caller (the v1 QR installation tab, which makes the QR card square with this
// side and gives the share title the same least width): half the display's shorter side, in
// pixels; null when the display reports no size.
fun Context.getMinWidth(): Int? {
    val metrics = resources.displayMetrics
    val side = minOf(metrics.widthPixels, metrics.heightPixels) / 2
    return side.takeIf { it > 0 }
}
