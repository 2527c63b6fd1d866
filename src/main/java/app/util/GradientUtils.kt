/*
 * Turns color strings into two-stop gradient drawables whose direction flips when ToggleState is
 * enabled, and holds a helper that relaunches the app.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import timber.log.Timber

object GradientUtils {
    fun gradientFromColorStrings(startColorString: String?, endColorString: String?): GradientDrawable? {
        return try {
            if (startColorString == null || endColorString == null) return null
            gradientFromColors(parseColor(startColorString), parseColor(endColorString))
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            null
        }
    }

    fun gradientFromColors(startColor: Int?, endColor: Int?): GradientDrawable? {
        try {
            if (startColor == null || endColor == null) return null
            // The color order stays fixed and only the orientation changes, so with the toggle
            // enabled startColor is drawn on the right.
            return GradientDrawable(
                if (ToggleState.INSTANCE.isEnabled) GradientDrawable.Orientation.RIGHT_LEFT
                else GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, endColor)
            )
        } catch (e : IllegalArgumentException) {
            Timber.e(e)
            return null
        }
    }

    // Only "#RRGGBB" and "#AARRGGBB" are accepted; anything else falls back to gray
    fun parseColor(colorStr: String): Int {
        return try {
            // For example, "#FFF" has length 4 and returns gray here; a 7-character string with
            // non-hex digits reaches Color.parseColor and is caught below.
            if (colorStr.startsWith("#") && (colorStr.length == 7 || colorStr.length == 9)) {
                Color.parseColor(colorStr)
            } else {
                Color.GRAY
            }
        } catch (e: IllegalArgumentException) {
            Color.GRAY
        }
    }

    fun restartApp(applicationContext: Context) {
        with(applicationContext) {
            // Builds a task that clears the existing activity stack and starts the launch
            // activity; requireNotNull throws if the package has no launch intent.
            val intent = requireNotNull(packageManager.getLaunchIntentForPackage(packageName)).let {
                Intent.makeRestartActivityTask(it.component)
            }
            startActivity(intent)
            // Ends the current process right after queuing the activity, so the relaunched
            // activity does not run alongside the old process.
            Runtime.getRuntime().exit(0)
        }
    }
}
