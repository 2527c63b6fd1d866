package app.callback

import android.content.Context

// Half of the screen width left after 32dp of margins, in pixels.
internal fun computeImageWidth(context: Context?): Int? {
    if (context != null) {
        val displayMetrics =
            context
                .resources
                .displayMetrics
        val widthInDp =
            displayMetrics.widthPixels
                .toFloat() / displayMetrics.density
        // For example, 1080px at density 3 gives 360dp. Subtracting 32 leaves 328, half of that is
        // 164dp, and that converts to 492px.
        return ((widthInDp - 32) / 2 * displayMetrics.density).toInt()
    }
    // A null context gives null.
    return null
}
