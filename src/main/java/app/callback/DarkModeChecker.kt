package app.callback

import android.content.Context
import android.content.res.Configuration

/**
 * Tells whether the context's configuration is in night mode; an undefined night mode counts as
 * light.
 */
object DarkModeChecker {
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
