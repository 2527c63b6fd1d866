package app.callback

import android.content.Context
import android.util.TypedValue

/**
 * Converts this many dp to whole pixels on the context's display.
 */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()
